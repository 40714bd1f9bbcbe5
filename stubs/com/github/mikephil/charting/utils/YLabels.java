// Stand-in for MPAndroidChart 1.x YLabels: settings of the y-axis labels.
package com.github.mikephil.charting.utils;

public class YLabels extends LabelBase {

    private int mLabelCount = 6;
    private ValueFormatter mFormatter;

    /** Kept between 2 and 15. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(15, count));
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setFormatter(ValueFormatter formatter) {
        mFormatter = formatter;
    }

    public ValueFormatter getFormatter() {
        return mFormatter;
    }
}
