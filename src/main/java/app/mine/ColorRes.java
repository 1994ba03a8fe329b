/*
 * Aliases of the button and gender-selection colour resource ids in this package.
 */
package app.mine;

import com.mi.healthresearch.R;

public final class ColorRes {
    public static final int color_button_enabled = R.color.color_button_enabled;
    public static final int color_button_disabled = R.color.color_button_disabled;
    public static final int color_gender_selected = R.color.color_gender_selected;
}
