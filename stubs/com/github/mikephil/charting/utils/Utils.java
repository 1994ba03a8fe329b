// Stand-in for MPAndroidChart's Utils (not served by any registry).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;

/** Text measuring. */
public final class Utils {
    private Utils() {
    }

    /** Converts a size in dp to pixels of the display. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** A label for an axis value: whole numbers without decimals, others with one. */
    public static String formatValue(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.ROOT, "%.1f", value);
    }
}
