// Stand-in for MPAndroidChart 1.x ColorTemplate: the one colour list the app uses.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {

    public static final int[] PASTEL_COLORS = {
            Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162),
            Color.rgb(191, 134, 134), Color.rgb(179, 48, 80)
    };

    private ColorTemplate() {
        throw new AssertionError();
    }
}
