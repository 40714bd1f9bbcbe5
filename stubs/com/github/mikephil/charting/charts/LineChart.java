// Stand-in for MPAndroidChart 1.x LineChart: each data set as a polyline over the x slots.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Comparator;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas c, RectF r, float min, float max, float slot) {
        int count = mData.getXVals().size();
        for (LineDataSet set : mData.getDataSets()) {
            ArrayList<Entry> entries = new ArrayList<>(set.getEntries());
            // Entries are sorted by x index here before the line is drawn, whereas the library
            // draws them in the order they are given.
            entries.sort(Comparator.comparingInt(Entry::getXIndex));
            mRenderPaint.setColor(set.getColor(0));
            mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
            float px = 0;
            float py = 0;
            boolean first = true;
            for (Entry e : entries) {
                if (e.getXIndex() < 0 || e.getXIndex() >= count) {
                    continue;
                }
                float x = r.left + slot * (e.getXIndex() + 0.5f);
                float y = yPos(r, min, max, e.getVal());
                mRenderPaint.setStyle(Paint.Style.STROKE);
                if (!first) {
                    c.drawLine(px, py, x, y, mRenderPaint);
                }
                if (set.getCircleSize() > 0) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    c.drawCircle(x, y, dp(set.getCircleSize()), mRenderPaint);
                }
                drawValue(c, e.getVal(), x, y - dp(4f));
                px = x;
                py = y;
                first = false;
            }
        }
    }
}
