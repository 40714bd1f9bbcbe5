// Stand-in for MPAndroidChart 1.x LabelBase: the text colour of axis labels.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class LabelBase {

    private int mTextColor = Color.BLACK;

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
