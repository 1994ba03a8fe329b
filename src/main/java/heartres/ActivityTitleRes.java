/*
 * Holds the calendar page's title constant, which points at a layout resource.
 */
package heartres;

import com.mi.healthresearch.R;

public final class ActivityTitleRes {
    public static final int calendarTitle = R.layout.fragment_calendar_base_heart;

    private ActivityTitleRes() {
    }
}
