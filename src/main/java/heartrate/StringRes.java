package heartrate;

import com.mi.healthresearch.R;

/**
 * Texts of the heart-rate chart: the status of a measurement (0 normal, 1 low risk, 2 and 3 needs
 * attention, 4 and 5 high risk, as in the heart-rate record list) and the watch a value came from.
 */
public final class StringRes {
    public static final int heartRateStatus0 = R.string.status_none;
    public static final int heartRateStatus1 = R.string.status_low;
    public static final int heartRateStatus2 = R.string.status_high;
    public static final int heartRateStatus3 = R.string.status_high;
    public static final int heartRateStatus4 = R.string.status_normal;
    public static final int heartRateStatus5 = R.string.status_normal;
    public static final int deviceSourceFormat = R.string.heart_device_source_format;

    private StringRes() {
    }
}
