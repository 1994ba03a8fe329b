package heartrate;

import com.mi.healthresearch.R;

/**
 * Colours of the heart-rate chart by measurement status, the same as the heart-rate record list.
 */
public final class ColorRes {
    public static final int heartNormal = R.color.status_color_normal;
    public static final int heartOther = R.color.status_color_unknown;
    public static final int heartAbnormal = R.color.status_color_high;

    private ColorRes() {
    }
}
