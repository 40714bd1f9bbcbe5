// Stand-in for MPAndroidChart 1.x DataSet: entries (sparse, any order), label and colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;

public class DataSet<T extends Entry> {

    private final ArrayList<T> mEntries;
    private final String mLabel;
    private int[] mColors = {Color.rgb(140, 234, 255)};
    private int mHighLightColor = Color.rgb(255, 187, 115);

    public DataSet(ArrayList<T> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public ArrayList<T> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColors = new int[]{color};
    }

    public void setColors(int[] colors) {
        mColors = colors.clone();
    }

    /** Colours repeat by index. */
    public int getColor(int index) {
        // Negative indexes are folded with Math.abs here rather than rejected.
        return mColors[Math.abs(index) % mColors.length];
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }
}
