// Stand-in for MPAndroidChart 1.x LineDataSet.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineDataSet extends DataSet<Entry> {

    private float mLineWidth = 1f;
    private float mCircleSize = 3f;

    public LineDataSet(ArrayList<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float widthDp) {
        mLineWidth = widthDp;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** 0 draws no circles at the points. */
    public void setCircleSize(float sizeDp) {
        mCircleSize = sizeDp;
    }

    public float getCircleSize() {
        return mCircleSize;
    }
}
