/*
 * Exposes the title bar background colour resource for the calendar screens.
 */
package calendarres;

import com.mi.healthresearch.R;

public final class ColorIds {
    public static final int title_bar_bg = R.color.title_bar_bg;

    private ColorIds() {
    }
}
