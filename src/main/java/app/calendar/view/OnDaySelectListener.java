/*
 * Receives the date that CalendarView reports through notifySelectListener after a selection.
 */
package app.calendar.view;

import org.joda.time.LocalDate;

public interface OnDaySelectListener {
    void onDaySelected(LocalDate date);
}
