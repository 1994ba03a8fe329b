/*
 * Five drawable ids under their resource names. The private constructor placed among them only
 * blocks instantiation and leaves every field a static constant.
 */
package res;

import com.mi.healthresearch.R;

public final class DrawableRes {
    public static final int checkbox_checked = R.drawable.checkbox_checked;
    public static final int checkbox_unchecked = R.drawable.checkbox_unchecked;

    private DrawableRes() {
    }
    public static final int calibration_guide_calibrating = R.drawable.calibration_guide_calibrating;
    public static final int calibration_guide_ready = R.drawable.calibration_guide_ready;
    public static final int ic_more = R.drawable.ic_more;
}
