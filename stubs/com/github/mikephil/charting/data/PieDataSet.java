// Stand-in for MPAndroidChart 1.x PieDataSet.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieDataSet extends DataSet<Entry> {

    private float mSliceSpace;

    public PieDataSet(ArrayList<Entry> entries, String label) {
        super(entries, label);
    }

    /** Gap between slices, in degrees. */
    public void setSliceSpace(float degrees) {
        mSliceSpace = degrees;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }
}
