// Stand-in for MPAndroidChart 1.x Chart: a View that keeps its data and settings and draws them
// plainly onto the canvas it is given (no animation, touch or zoom).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.MarkerView;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;

public abstract class Chart<T extends ChartData<?>> extends View {

    /** Paints by the library's indices: 3 grid, 4 grid background, 8 values, 11 description, 13 pie hole. */
    private final Paint[] mPaints = new Paint[14];
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend mLegend = new Legend();
    protected T mData;
    private String mDescription = "";
    private String mNoDataTextDescription;
    protected ValueFormatter mValueFormatter;
    protected String mUnit = "";
    protected boolean mDrawUnitsInChart;
    protected boolean mDrawYValues = true;
    private boolean mHighlightEnabled = true;
    private boolean mTouchEnabled = true;
    private MarkerView mMarkerView;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < mPaints.length; i++) {
            mPaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaints[i].setTextSize(dp(10f));
        }
        mPaints[3].setColor(Color.rgb(200, 200, 200));
        mPaints[4].setColor(Color.rgb(240, 240, 240));
        mPaints[8].setColor(Color.rgb(63, 63, 63));
        mPaints[8].setTextSize(dp(9f));
        mPaints[8].setTextAlign(Paint.Align.CENTER);
        mPaints[11].setColor(Color.BLACK);
        mPaints[13].setColor(Color.WHITE);
        mLabelPaint.setTextSize(dp(10f));
    }

    public Paint getPaint(int which) {
        return mPaints[which];
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Replaces the data shown and redraws. */
    public void setData(T data) {
        mData = data;
        prepareLegend(mLegend);
        invalidate();
    }

    /** One legend entry per data set: its label and first colour. */
    protected void prepareLegend(Legend legend) {
        ArrayList<? extends DataSet<?>> sets = mData.getDataSets();
        String[] labels = new String[sets.size()];
        int[] colors = new int[sets.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = sets.get(i).getLabel();
            colors[i] = sets.get(i).getColor(0);
        }
        legend.setEntries(labels, colors);
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public void setDrawUnitsInChart(boolean enabled) {
        mDrawUnitsInChart = enabled;
    }

    public void setDrawYValues(boolean enabled) {
        mDrawYValues = enabled;
    }

    /**
     * These two flags are only stored here. In the library they decide whether touches highlight
     * values and whether the chart reacts to touch at all.
     */
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * The marker view is only kept here. The library draws it over a highlighted value, while this
     * stub never shows it.
     */
    public void setMarkerView(MarkerView v) {
        mMarkerView = v;
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        if (r.width() <= 0 || r.height() <= 0) {
            return;
        }
        Paint text = mPaints[11];
        if (mData == null) {
            text.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", r.centerX(), r.centerY(), text);
            if (mNoDataTextDescription != null) {
                canvas.drawText(mNoDataTextDescription, r.centerX(), r.centerY() + text.getTextSize() * 1.5f, text);
            }
            return;
        }
        if (mDescription != null && !mDescription.isEmpty()) {
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, r.right, r.bottom - text.descent(), text);
            r.bottom -= text.getTextSize() * 1.5f;
        }
        drawLegend(canvas, r);
        if (r.width() > 0 && r.height() > 0) {
            drawChart(canvas, r);
        }
    }

    /** Draws the chart into r, the room left by description and legend. */
    protected abstract void drawChart(Canvas canvas, RectF r);

    /** Draws the legend to the right of or below r and shrinks r by its room. */
    private void drawLegend(Canvas c, RectF r) {
        String[] labels = mLegend.getLabels();
        if (labels.length == 0) {
            return;
        }
        Paint p = mLabelPaint;
        p.setColor(mLegend.getTextColor());
        p.setTextAlign(Paint.Align.LEFT);
        float form = dp(8f);
        float xs = dp(mLegend.getXEntrySpace());
        float line = p.getTextSize() + dp(mLegend.getYEntrySpace());
        boolean right = mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART;
        float maxW = 0;
        for (String s : labels) {
            maxW = Math.max(maxW, p.measureText(s));
        }
        float left = right ? r.right - maxW - form - xs : r.left;
        // pass 0 counts the rows, pass 1 draws them
        float rows = 0;
        for (int pass = 0; pass < 2; pass++) {
            float top = right ? r.top : r.bottom - rows;
            float x = left;
            float y = 0;
            for (int i = 0; i < labels.length; i++) {
                float w = form + xs / 2 + p.measureText(labels[i]);
                if (i > 0 && (right || x + w > r.right)) {
                    x = left;
                    y += line;
                }
                if (pass == 1) {
                    drawForm(c, x, top + y + line / 2, form, mLegend.getColors()[i]);
                    c.drawText(labels[i], x + form + xs / 2, top + y + line / 2 - (p.ascent() + p.descent()) / 2, p);
                }
                x += w + xs;
            }
            rows = y + line;
        }
        if (right) {
            r.right = left - xs;
        } else {
            r.bottom -= rows;
        }
    }

    private void drawForm(Canvas c, float x, float cy, float size, int color) {
        mRenderPaint.setColor(color);
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (mLegend.getForm() == Legend.LegendForm.LINE) {
            mRenderPaint.setStrokeWidth(dp(3f));
            c.drawLine(x, cy, x + size, cy, mRenderPaint);
        } else {
            c.drawRect(x, cy - size / 2, x + size, cy + size / 2, mRenderPaint);
        }
    }
}
