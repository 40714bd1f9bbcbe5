// Stand-in for MPAndroidChart 1.x BarDataSet.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarDataSet extends DataSet<BarEntry> {

    private float mBarSpacePercent = 15f;
    private int mBarShadowColor;

    public BarDataSet(ArrayList<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Part of each x slot, in percent, left empty beside the bars. */
    public void setBarSpacePercent(float percent) {
        mBarSpacePercent = percent;
    }

    public float getBarSpacePercent() {
        return mBarSpacePercent;
    }

    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }
}
