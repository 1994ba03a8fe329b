/*
 * Drawable ids of the blood-pressure icon in its default form and two status forms; the private
 * constructor keeps the class a pure holder of ids.
 */
package y8;

import com.mi.healthresearch.R;

public final class DrawableRes {
    public static final int default_blood_pressure_icon = R.drawable.default_blood_pressure_icon;
    public static final int status_one_blood_pressure_icon = R.drawable.status_one_blood_pressure_icon;
    public static final int status_two_blood_pressure_icon = R.drawable.status_two_blood_pressure_icon;

    private DrawableRes() {
    }
}
