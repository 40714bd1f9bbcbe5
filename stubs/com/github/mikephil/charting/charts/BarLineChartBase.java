// Stand-in for MPAndroidChart 1.x BarLineChartBase: axes, grid and labels of bar and line charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    public enum BorderPosition { LEFT, TOP, RIGHT, BOTTOM }

    private final XLabels mXLabels = new XLabels();
    private final YLabels mYLabels = new YLabels();
    private boolean mStartAtZero = true;
    private boolean mDrawBorder;
    private BorderPosition[] mBorderPositions = {BorderPosition.LEFT, BorderPosition.BOTTOM};
    private boolean mPinchZoom;
    private boolean mHighlightIndicatorEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private int mDigits;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XLabels getXLabels() {
        return mXLabels;
    }

    public YLabels getYLabels() {
        return mYLabels;
    }

    /** With false the y range follows the data only; with true it also takes in 0. */
    public void setStartAtZero(boolean enabled) {
        mStartAtZero = enabled;
    }

    public void setDrawBorder(boolean enabled) {
        mDrawBorder = enabled;
    }

    public void setBorderPositions(BorderPosition[] positions) {
        mBorderPositions = positions;
    }

    /**
     * Only stored here. In the library the pinch-zoom, drag and scale flags steer touch gestures,
     * which this stub never handles.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * Only stored. The library draws highlight indicator lines for a value selected by touch, and
     * this stub draws none.
     */
    public void setHighlightIndicatorEnabled(boolean enabled) {
        mHighlightIndicatorEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    @Override
    protected void drawChart(Canvas c, RectF r) {
        ArrayList<String> xVals = mData.getXVals();
        float min = mData.getYMin();
        float max = mData.getYMax();
        if (mStartAtZero) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        if (max <= min) {
            max = min + 1f;
        }
        mDigits = max - min < 10f ? 2 : 0;
        Paint lp = mLabelPaint;
        float th = lp.getTextSize();
        int n = mYLabels.getLabelCount();
        String[] yl = new String[n];
        float yw = 0;
        for (int i = 0; i < n; i++) {
            float v = min + (max - min) * i / (n - 1);
            yl[i] = mYLabels.getFormatter() != null ? mYLabels.getFormatter().getFormattedValue(v) : Utils.formatNumber(v, mDigits, true);
            yw = Math.max(yw, lp.measureText(yl[i]));
        }
        boolean bottom = mXLabels.getPosition() == XLabels.XLabelPosition.BOTTOM;
        r.left += yw + dp(6f);
        r.right -= dp(6f);
        r.top += bottom ? th : th * 1.6f;
        r.bottom -= bottom ? th * 1.6f : th / 2;
        if (r.width() <= 0 || r.height() <= 0) {
            return;
        }
        c.drawRect(r, getPaint(4));
        lp.setColor(mYLabels.getTextColor());
        lp.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < n; i++) {
            float y = r.bottom - r.height() * i / (n - 1);
            c.drawLine(r.left, y, r.right, y, getPaint(3));
            c.drawText(yl[i], r.left - dp(3f), y + th / 3, lp);
        }
        int count = xVals.size();
        if (count == 0) {
            return;
        }
        float slot = r.width() / count;
        lp.setColor(mXLabels.getTextColor());
        lp.setTextAlign(Paint.Align.CENTER);
        float maxW = 0;
        for (String s : xVals) {
            maxW = Math.max(maxW, lp.measureText(s));
        }
        int step = Math.max(1, (int) Math.ceil((maxW + dp(4f)) / slot));
        for (int i = 0; i < count; i += step) {
            float x = r.left + slot * (i + 0.5f);
            c.drawText(xVals.get(i), x, bottom ? r.bottom + th * 1.2f : r.top - th * 0.5f, lp);
        }
        if (mDrawBorder) {
            for (BorderPosition b : mBorderPositions) {
                float x = b == BorderPosition.RIGHT ? r.right : r.left;
                float y = b == BorderPosition.BOTTOM ? r.bottom : r.top;
                boolean vertical = b == BorderPosition.LEFT || b == BorderPosition.RIGHT;
                c.drawLine(x, y, vertical ? x : r.right, vertical ? r.bottom : y, getPaint(3));
            }
        }
        drawData(c, r, min, max, slot);
    }

    /** Draws the data sets; entry x index i sits in slot i of width slot from r.left. */
    protected abstract void drawData(Canvas c, RectF r, float min, float max, float slot);

    protected float yPos(RectF r, float min, float max, float v) {
        return r.bottom - (v - min) / (max - min) * r.height();
    }

    protected void drawValue(Canvas c, float v, float x, float y) {
        if (mDrawYValues) {
            String s = mValueFormatter != null ? mValueFormatter.getFormattedValue(v) : Utils.formatNumber(v, mDigits, true);
            c.drawText(mDrawUnitsInChart ? s + mUnit : s, x, y, getPaint(8));
        }
    }
}
