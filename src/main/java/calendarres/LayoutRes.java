/*
 * Names the calendar activity's layout resource for use in this package.
 */
package calendarres;

import com.mi.healthresearch.R;

public final class LayoutRes {
    public static final int activity_calendar = R.layout.activity_calendar;

    private LayoutRes() {
    }
}
