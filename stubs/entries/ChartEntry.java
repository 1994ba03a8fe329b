// Renamed MPAndroidChart class: stands for BarEntry (a bar's x, its y, and the stacked values with their negative sum).
package entries;

import com.github.mikephil.charting.data.Entry;

public class ChartEntry extends Entry {
    private final float[] mValues;
    private final float mNegativeSum;

    public ChartEntry(float x, float[] values) {
        super(x, sum(values, true) - sum(values, false));
        mValues = values;
        mNegativeSum = sum(values, false);
    }

    /** Sum of the positive values, or the absolute sum of the negative ones. */
    private static float sum(float[] values, boolean positive) {
        float sum = 0f;
        for (float value : values) {
            if (positive && value > 0f) {
                sum += value;
            } else if (!positive && value < 0f) {
                sum -= value;
            }
        }
        return sum;
    }

    /** The stacked values, null for a plain bar. */
    public float[] getValues() {
        return mValues;
    }

    /** The absolute sum of the negative values. */
    public float getNegativeSum() {
        return mNegativeSum;
    }
}
