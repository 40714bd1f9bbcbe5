// Stand-in for MPAndroidChart 1.x ValueFormatter.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
