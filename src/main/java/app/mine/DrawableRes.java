/*
 * Aliases of the button and gender-selection background drawable ids in this package.
 */
package app.mine;

import com.mi.healthresearch.R;

public final class DrawableRes {
    public static final int bg_button_disabled = R.drawable.bg_button_disabled;
    public static final int bg_button_enabled = R.drawable.bg_button_enabled;
    public static final int bg_gender_selected = R.drawable.bg_gender_selected;
}
