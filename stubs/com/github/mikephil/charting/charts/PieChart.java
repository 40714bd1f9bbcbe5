// Stand-in for MPAndroidChart 1.x PieChart: slices with a hole, values and a legend per slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mRotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slice values drawn as percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /**
     * Only stored. In the library this flag lets the user turn the pie by dragging, and this stub
     * does not rotate.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** One legend entry per x label, coloured as its slice. */
    @Override
    protected void prepareLegend(Legend legend) {
        ArrayList<String> xVals = mData.getXVals();
        String[] labels = xVals.toArray(new String[0]);
        int[] colors = new int[labels.length];
        for (int j = 0; j < colors.length; j++) {
            colors[j] = mData.getDataSet().getColor(j);
        }
        legend.setEntries(labels, colors);
    }

    @Override
    protected void drawChart(Canvas c, RectF r) {
        PieDataSet set = mData.getDataSet();
        float radius = Math.min(r.width(), r.height()) / 2;
        RectF oval = new RectF(r.centerX() - radius, r.centerY() - radius, r.centerX() + radius, r.centerY() + radius);
        float total = 0;
        for (Entry e : set.getEntries()) {
            total += Math.abs(e.getVal());
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        float angle = -90f;
        for (int pass = 0; pass < 2 && total > 0; pass++) {
            for (Entry e : set.getEntries()) {
                float sweep = Math.abs(e.getVal()) / total * 360f;
                if (pass == 0) {
                    float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
                    mRenderPaint.setColor(set.getColor(e.getXIndex()));
                    c.drawArc(oval, angle + space / 2, sweep - space, true, mRenderPaint);
                } else if (e.getVal() != 0 && mDrawYValues) {
                    double mid = Math.toRadians(angle + sweep / 2);
                    String s = mUsePercentValues ? Utils.formatNumber(Math.abs(e.getVal()) / total * 100f, 1, true) + " %"
                            : mValueFormatter != null ? mValueFormatter.getFormattedValue(e.getVal()) : Utils.formatNumber(e.getVal(), 0, true);
                    c.drawText(mDrawUnitsInChart && !mUsePercentValues ? s + mUnit : s, r.centerX() + (float) Math.cos(mid) * radius * 0.75f,
                            r.centerY() + (float) Math.sin(mid) * radius * 0.75f, getPaint(8));
                }
                angle += sweep;
            }
            if (pass == 0) {
                c.drawCircle(r.centerX(), r.centerY(), radius / 2, getPaint(13));
            }
        }
    }
}
