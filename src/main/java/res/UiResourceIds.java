/*
 * Gathers layout resource ids for calendar day, week and year items, the spinner date picker and
 * the footer view.
 */
package res;

import com.mi.healthresearch.R;

public final class UiResourceIds {
    public static final int dayCalendarItem = R.layout.calendar_day_item;
    /**
     * defaultLayout is the spinner date picker layout.
     */
    public static final int defaultLayout = R.layout.spinner_date_picker;
    public static final int footerLayout = R.layout.footer_view;
    public static final int weekCalendarItem = R.layout.calendar_week_item;
    public static final int yearCalendarItem = R.layout.calendar_year_item;
}
