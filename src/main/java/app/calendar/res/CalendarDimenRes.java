/*
 * Holds three calendar text style resource ids, A, B and C, as int constants.
 */
package app.calendar.res;

import com.mi.healthresearch.R;

public final class CalendarDimenRes {
    public static final int calendarTextStyleA = R.style.calendarTextStyleA;
    public static final int calendarTextStyleB = R.style.calendarTextStyleB;
    public static final int calendarTextStyleC = R.style.calendarTextStyleC;

}
