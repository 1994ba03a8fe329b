/*
 * Drawable resource ids for the two blood pressure rhythm status backgrounds, the three
 * calibration states, the first and last guide icons, a settings icon, and the normal and selected
 * page indicator. Field names mostly match the resources, and the class cannot be instantiated.
 */
package app.res;

import com.mi.healthresearch.R;

public final class DrawableRes {
    public static final int bg_bp_rhythm_status_one = R.drawable.bg_bp_rhythm_status_one;
    public static final int bg_bp_rhythm_status_two = R.drawable.bg_bp_rhythm_status_two;
    public static final int calibrationDone = R.drawable.calibration_done;
    public static final int calibrationMissed = R.drawable.calibration_missed;
    public static final int calibrationPending = R.drawable.calibration_pending;
    public static final int guide_first_icon = R.drawable.guide_first_icon;
    public static final int guide_last_icon = R.drawable.guide_last_icon;
    public static final int ic_settings = R.drawable.ic_settings;
    public static final int indicator_normal = R.drawable.indicator_normal;
    public static final int indicator_selected = R.drawable.indicator_selected;

    private DrawableRes() {
    }
}
