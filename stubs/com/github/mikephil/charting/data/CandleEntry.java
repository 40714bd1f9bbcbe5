// Stand-in for MPAndroidChart 1.x CandleEntry: only its high value is read.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public CandleEntry(float high, int xIndex) {
        super(high, xIndex);
    }

    public float getHigh() {
        return getVal();
    }
}
