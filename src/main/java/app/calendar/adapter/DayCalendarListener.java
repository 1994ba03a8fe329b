/*
 * Callback through which DayCalendarAdapter passes on the date picked in a page.
 */
package app.calendar.adapter;

import org.joda.time.LocalDate;

public interface DayCalendarListener {
    void onDateSelected(LocalDate date);
}
