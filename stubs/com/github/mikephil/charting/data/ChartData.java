// Stand-in for MPAndroidChart 1.x ChartData: x labels and the data sets drawn against them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class ChartData<S extends DataSet<? extends Entry>> {

    private final ArrayList<String> mXVals;
    private final ArrayList<S> mDataSets;

    public ChartData(ArrayList<String> xVals, ArrayList<S> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public ArrayList<String> getXVals() {
        return mXVals;
    }

    public ArrayList<S> getDataSets() {
        return mDataSets;
    }

    /** Smallest value of all entries, 0 when there are none. */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (S set : mDataSets) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    /** Largest value of all entries, 0 when there are none. */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (S set : mDataSets) {
            for (Entry e : set.getEntries()) {
                max = Math.max(max, e.getVal());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
