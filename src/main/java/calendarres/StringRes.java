/*
 * Names the calendar page's title string resource for this package.
 */
package calendarres;

import com.mi.healthresearch.R;

public final class StringRes {
    public static final int calendar_title = R.string.calendar_title;

    private StringRes() {
    }
}
