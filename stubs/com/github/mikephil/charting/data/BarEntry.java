// Stand-in for MPAndroidChart's BarEntry (not served by any registry): a bar's x and y, and for a stacked bar its values, y being their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mYVals;
    private float mNegativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals, true) - sum(vals, false));
        mYVals = vals;
        mNegativeSum = sum(vals, false);
    }

    /** Sum of the positive values, or the absolute sum of the negative ones. */
    private static float sum(float[] vals, boolean positive) {
        float sum = 0f;
        for (float val : vals) {
            if (positive && val > 0f) {
                sum += val;
            } else if (!positive && val < 0f) {
                sum -= val;
            }
        }
        return sum;
    }

    /** The stacked values, null for a plain bar. */
    public float[] getYVals() {
        return mYVals;
    }

    /** The absolute sum of the negative values. */
    public float getNegativeSum() {
        return mNegativeSum;
    }
}
