/*
 * Nineteen view ids, each read from R.id. Most are renamed into camel or upper case, for example
 * asyncListTag for async_list_tag and mStateView for state_view.
 */
package res;

import com.mi.healthresearch.R;

public final class PickerViewIds {
    public static final int DATE_PICKER = R.id.date_picker;
    public static final int DATE_TIME_PICKER = R.id.date_time_picker;
    /**
     * HOUR_PICKER and hour_picker hold the same id, as do MINUTE_PICKER and minute_picker, so
     * either name finds the same view.
     */
    public static final int HOUR_PICKER = R.id.hour_picker;
    public static final int MINUTE_PICKER = R.id.minute_picker;
    public static final int TIME_TEXT = R.id.time_text;
    public static final int asyncListTag = R.id.async_list_tag;
    public static final int calendarView = R.id.calendar_view;
    public static final int dayPicker = R.id.day_picker;
    public static final int hour_picker = R.id.hour_picker;
    public static final int mStateView = R.id.state_view;
    public static final int message = R.id.message;
    public static final int minute_picker = R.id.minute_picker;
    public static final int monthPicker = R.id.month_picker;
    public static final int picker_group = R.id.picker_group;
    public static final int progress = R.id.progress;
    public static final int progressText = R.id.progress_text;
    public static final int titleText = R.id.title_text;
    public static final int yearPicker = R.id.year_picker;
    public static final int yearText = R.id.year_text;
}
