/*
 * Rounds floats to one, two or three decimals, formats them in the default locale, and compares
 * them with a fixed tolerance of 1e-05. The ordering checks count any pair within that tolerance
 * as equal.
 */
package app.util2;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FloatUtil {
    /**
     * Same value as Double.MIN_VALUE: bit pattern 1 is the smallest positive subnormal.
     */
    public static final double DOUBLE_MIN_VALUE = Double.longBitsToDouble(1);
    public static final float FLOAT_MIN_VALUE = Float.intBitsToFloat(1);

    /**
     * Any scale other than 2 or 3 rounds to one decimal. For example, scale 2 with 3.14159 gives
     * round(314.159) = 314, so 3.14, and scale 7 with 2.46 gives 2.5. Math.round saturates at the
     * int range, so very large inputs clamp.
     */
    public static float roundTo(int scale, float number) {
        if (scale == 2) {
            return Math.round((1000.0f * number) / 10.0f) / 100.0f;
        }
        if (scale == 3) {
            return Math.round(1000.0f * number) / 1000.0f;
        }
        return Math.round(10.0f * number) / 10.0f;
    }

    public static String formatNumber(int scale, float number) {
        DecimalFormat nf = (DecimalFormat) NumberFormat.getInstance();
        return nf.format(roundTo(scale, number));
    }

    public static final boolean isGreaterOrEqual(float value, float other) {
        if (!(value > other)) {
            if (!isEqual(value, other)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isEqual(float value, float other) {
        // For example, isLessOrEqual(1.000004f, 1f) is true because the difference falls below
        // 1e-05.
        if (Math.abs(value - other) < 1e-05) {
            return true;
        }
        return false;
    }

    public static final boolean isEqualToInt(float value, int other) {
        if (Math.abs(value - other) < 1e-05) {
            return true;
        }
        return false;
    }

    public static String formatOneDecimal(float value) {
        return formatNumber(1, value);
    }

    public static final boolean isLessOrEqual(float value, float other) {
        if (!(value < other)) {
            if (!isEqual(value, other)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isLessOrEqualToInt(float value, int other) {
        if (!(value < other)) {
            if (!isEqualToInt(value, other)) {
                return false;
            }
        }
        return true;
    }
}
