/*
 * Array resource ids for the supported pressure types and the weekdays; never instantiated.
 */
package y8;

import com.mi.healthresearch.R;

public final class ArrayRes {
    public static final int support_pressure_types = R.array.support_pressure_types;
    public static final int weekdays = R.array.weekdays;

    private ArrayRes() {
    }
}
