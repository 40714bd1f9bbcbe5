// Stand-in for MPAndroidChart 1.x BarChart: bars grouped by data set in each x slot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas c, RectF r, float min, float max, float slot) {
        ArrayList<BarDataSet> sets = mData.getDataSets();
        int count = mData.getXVals().size();
        float base = yPos(r, min, max, Math.max(min, Math.min(0f, max)));
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < sets.size(); i++) {
            BarDataSet set = sets.get(i);
            float space = slot * set.getBarSpacePercent() / 100f;
            float w = (slot - space) / sets.size();
            for (BarEntry e : set.getEntries()) {
                int xi = e.getXIndex();
                if (xi < 0 || xi >= count) {
                    continue;
                }
                float left = r.left + slot * xi + space / 2 + w * i;
                float y = yPos(r, min, max, e.getVal());
                mRenderPaint.setColor(set.getColor(xi));
                c.drawRect(left, Math.min(y, base), left + w, Math.max(y, base), mRenderPaint);
                drawValue(c, e.getVal(), left + w / 2, y < base ? y - dp(3f) : y + getPaint(8).getTextSize());
            }
        }
    }
}
