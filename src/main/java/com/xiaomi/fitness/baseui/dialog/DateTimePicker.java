/*
 * Builds three NumberPicker wheels in code and keeps one epoch-millisecond value in step with
 * them. Every setter stores its input and calls refresh. refresh clamps the value into the range,
 * rebuilds the day and minute labels and moves the wheels to match. A wheel change rebuilds the
 * value from the wheels, runs refresh so the value is clamped again, and only then reports the
 * result to the listener.
 */
package com.xiaomi.fitness.baseui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import app.util2.DateUtils;
import res.PickerViewIds;

/**
 * Picks a moment between a minimum and a maximum time: a day wheel (the days of the range), an hour
 * wheel and a minute wheel stepping by the minute interval. Times are epoch milliseconds.
 */
public class DateTimePicker extends LinearLayout {
    private static final long DAY_MILLIS = 86400000L;

    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private long minDateTime = 0;
    private long maxDateTime = Long.MAX_VALUE;
    private long currentDateTime = System.currentTimeMillis();
    private int minuteInterval = 1;
    private long firstDay;
    private OnTimeChangedListener listener;

    public interface OnTimeChangedListener {
        void onTimeChanged(DateTimePicker view, long date);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayPicker = addWheel(context, PickerViewIds.DATE_PICKER, 2f);
        hourPicker = addWheel(context, PickerViewIds.HOUR_PICKER, 1f);
        minutePicker = addWheel(context, PickerViewIds.MINUTE_PICKER, 1f);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> onWheelChanged();
        dayPicker.setOnValueChangedListener(onChange);
        hourPicker.setOnValueChangedListener(onChange);
        minutePicker.setOnValueChangedListener(onChange);
        refresh();
    }

    private NumberPicker addWheel(Context context, int id, float weight) {
        NumberPicker picker = new NumberPicker(context);
        picker.setId(id);
        // Keeps the wheel's text field from taking focus, so the wheel is scrolled rather than
        // typed into.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    public void setMinuteInterval(int minuteInterval) {
        this.minuteInterval = Math.max(1, minuteInterval);
        refresh();
    }

    public void setMinDateTime(long minDateTime) {
        this.minDateTime = minDateTime;
        refresh();
    }

    public void setMaxDateTime(long maxDateTime) {
        this.maxDateTime = maxDateTime;
        refresh();
    }

    public void setCurrentDateTime(long currentDateTime) {
        this.currentDateTime = currentDateTime;
        refresh();
    }

    public long getCurrentDateTime() {
        return currentDateTime;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    private long dayStart(long time) {
        return DateUtils.startOfDay(time);
    }

    /**
     * Clamps the current time to the range and shows it on the wheels.
     */
    private void refresh() {
        // If the maximum is below the minimum, the range collapses to the minimum.
        long max = Math.max(minDateTime, maxDateTime);
        currentDateTime = Math.min(Math.max(currentDateTime, minDateTime), max);
        // At most 3650 days are listed: the last ones before a set maximum, else the first ones.
        firstDay = dayStart(maxDateTime == Long.MAX_VALUE ? minDateTime : Math.max(minDateTime, max - 3650 * DAY_MILLIS));
        // Rounding absorbs days that are 23 or 25 hours long. For example, a minimum on day D at
        // 10:00 and a maximum on D+2 at 15:00 give firstDay as the start of D and days = 2, which
        // makes three labels.
        int days = (int) Math.round((dayStart(Math.min(max, firstDay + 3650 * DAY_MILLIS)) - firstDay) / (double) DAY_MILLIS);
        String[] labels = new String[days + 1];
        for (int i = 0; i <= days; i++) {
            // Each label is formatted from the day's midday, which stays inside the intended day
            // even after a one-hour clock shift.
            labels[i] = DateUtils.formatDate(firstDay + i * DAY_MILLIS + DAY_MILLIS / 2);
        }
        // Labels are cleared before the bounds change and set again afterwards, so the wheel never
        // holds a label array of the wrong length for its range.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(days);
        dayPicker.setDisplayedValues(labels);
        // An interval of 15 gives 59 / 15 + 1 = 4 entries (00, 15, 30, 45), and an interval of 60
        // or more leaves only 00.
        String[] minutes = new String[(59 / minuteInterval) + 1];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format("%02d", i * minuteInterval);
        }
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(minutes.length - 1);
        minutePicker.setDisplayedValues(minutes);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentDateTime);
        dayPicker.setValue((int) Math.round((dayStart(currentDateTime) - firstDay) / (double) DAY_MILLIS));
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        // The minute rounds down to a wheel step: 44 with interval 15 shows 30, while
        // currentDateTime keeps 44 until a wheel moves.
        minutePicker.setValue(calendar.get(Calendar.MINUTE) / minuteInterval);
    }

    private void onWheelChanged() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstDay);
        // Calendar.add counts calendar days, so the offset lands on the right day across clock
        // shifts.
        calendar.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue() * minuteInterval);
        currentDateTime = calendar.getTimeInMillis();
        // A choice outside the range snaps back to the nearest bound, and the wheels move to match
        // before the listener hears about it.
        refresh();
        if (listener != null) {
            listener.onTimeChanged(this, currentDateTime);
        }
    }
}
