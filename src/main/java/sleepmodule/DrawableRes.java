/*
 * Names the drawable ids for a toggle's off and on backgrounds.
 */
package sleepmodule;

import com.mi.healthresearch.R;

public final class DrawableRes {
    public static final int bg_toggle_off = R.drawable.bg_toggle_off;
    public static final int bg_toggle_on = R.drawable.bg_toggle_on;
}
