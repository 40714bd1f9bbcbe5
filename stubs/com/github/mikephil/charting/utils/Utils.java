// Stand-in for MPAndroidChart 1.x Utils: number formatting only.
package com.github.mikephil.charting.utils;

public final class Utils {

    private Utils() {
        throw new AssertionError();
    }

    /**
     * Rounds to digitCount decimals, with ',' as decimal and (if separateThousands) '.' as
     * thousands separator: 1234.5f, 2 digits gives "1.234,50".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        long scale = (long) Math.pow(10, Math.max(0, digitCount));
        long r = Math.round(Math.abs((double) number) * scale);
        StringBuilder sb = new StringBuilder(Long.toString(r / scale));
        if (separateThousands) {
            for (int i = sb.length() - 3; i > 0; i -= 3) {
                sb.insert(i, '.');
            }
        }
        if (digitCount > 0) {
            String frac = Long.toString(r % scale + scale);
            sb.append(',').append(frac, 1, frac.length());
        }
        if (number < 0 && r != 0) {
            sb.insert(0, '-');
        }
        return sb.toString();
    }
}
