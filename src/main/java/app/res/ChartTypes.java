/*
 * Holds one string id, the home sleep time range; never instantiated.
 */
package app.res;

import com.mi.healthresearch.R;

public final class ChartTypes {
    public static final int sleepTimeRange = R.string.home_sleep_time_range;

    private ChartTypes() {
    }
}
