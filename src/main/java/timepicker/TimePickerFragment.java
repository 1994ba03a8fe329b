/*
 * Shows an hour wheel and a minute wheel and returns the chosen time when the positive button is
 * pressed. The hour wheel shows hour values, bounded by the first and last entries of hourRange.
 * The minute wheel's value is an index into minuteRange, whose entries are its labels. setTime
 * writes to the wheels once the view is ready, and otherwise parks the time in pendingHour and
 * pendingMinute, which onActivityCreated applies, also after a restore from saved state.
 */
package timepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.xiaomi.fitness.baseui.widget.NumberPickerView;

import res.ColorIds;
import res.DialogTheme;
import res.PickerViewIds;
import res.PluralIds;
import app.util2.DimenUtils;
import app.util2.VibrationUtil;

import java.util.HashSet;
import java.util.Set;

public class TimePickerFragment extends BaseDialogFragment<DialogParams> {
    public static final int[] DEFAULT_HOURS = {0, 23};
    /**
     * Wheel index i displays and returns minuteRange[i], so the default wheel has six stops, from
     * 0 to 50.
     */
    public static final int[] DEFAULT_MINUTES = {0, 10, 20, 30, 40, 50};
    public View pickerGroup;
    public NumberPickerView hourPicker;
    public NumberPickerView minutePicker;

    public int pendingHour = -1, pendingMinute = -1;
    public int[] hourRange, minuteRange;
    public boolean isReady;
    public boolean loopMinutes;
    public Set<Integer> disabledValues = new HashSet<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            pendingHour = savedInstanceState.getInt("key_select_hour", -1);
            pendingMinute = savedInstanceState.getInt("key_select_minute", -1);
        }
        // Applies only when both halves are present, then clears them so they are not applied
        // twice.
        if (pendingHour != -1 && pendingMinute != -1) {
            applyTime(pendingHour, pendingMinute);
            pendingHour = pendingMinute = -1;
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        pickerGroup = view.findViewById(PickerViewIds.picker_group);
        hourPicker = view.findViewById(PickerViewIds.hour_picker);
        minutePicker = view.findViewById(PickerViewIds.minute_picker);
        // Ranges take effect only if set before this point; otherwise the defaults are used.
        if (hourRange == null) {
            hourRange = DEFAULT_HOURS;
        }
        if (minuteRange == null) {
            minuteRange = DEFAULT_MINUTES;
        }
        hourPicker.setMinValue(hourRange[0]);
        hourPicker.setMaxValue(hourRange[hourRange.length - 1]);
        // The minute wheel works on indices 0 to length-1, showing the minute values as labels;
        // with the defaults that is 0 to 5, showing "0" to "50".
        minutePicker.setDisplayedValues(buildMinuteLabels());
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(buildMinuteLabels().length - 1);
        // 注册数值改变监听
        NumberPickerView.OnValueChangedListener changeListener = (picker, oldVal, newVal) -> {
            onPickerValueChanged(picker, oldVal, newVal);
        };
        hourPicker.setDisabledValues(disabledValues);
        hourPicker.setNumberDigits(0);
        hourPicker.setDisabledColor(DimenUtils.getColor(ColorIds.picker_disabled));
        hourPicker.setOnValueChangedListener(changeListener);
        minutePicker.setOnValueChangedListener(changeListener);
        isReady = true;
        hourPicker.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            onHourScrolling(picker, oldVal, newVal);
        });
        minutePicker.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            onMinuteScrolling(picker, oldVal, newVal);
        });
    }

    @Override
    public void onButtonClick(int button) {
        super.onButtonClick(button);
        // Only the positive button produces a result. It carries the hour and the real minute
        // value, not the wheel index, under the same keys used for saved state.
        if (button == AlertDialog.BUTTON_POSITIVE) {
            Bundle args = new Bundle();
            args.putInt("key_select_hour", getSelectedHour());
            args.putInt("key_select_minute", getSelectedMinute());
            setPendingResult(Activity.RESULT_OK, args);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With this cleared, a later setTime parks its values instead of writing to wheels from a
        // destroyed view.
        isReady = false;
    }

    private void onPickerValueChanged(NumberPickerView picker, int oldVal, int newVal) {
        // Landing on a disabled hour moves the wheel to the nearest enabled hour; if none is
        // enabled, the search returns newVal and the wheel stays.
        if (picker == hourPicker && disabledValues.contains(newVal)) {
            int set = findNextEnabledValue(newVal);
            if (set != newVal) {
                hourPicker.scrollToValue(set);
            }
        }
        if(!loopMinutes) {
            // This compares the hour value with the minute index, and that index with the first
            // minute value. With the defaults, hour 0 and index 0 both equal minuteRange[0] = 0,
            // so the minute wheel moves to index 1 (10 minutes) and 0:00 cannot stay selected.
            if (hourPicker.getValue() == minutePicker.getValue() && minutePicker.getValue() == this.minuteRange[0]) {
                minutePicker.scrollToValue(1);
            }
        }

        updateViewDescription(picker);

    }

    /**
     * Searches outward, trying value+i before value-i, within run[0]..run[1]. Example: disabled
     * {5, 6} and value 5 gives 4, since 6 is disabled. The distance is capped at the width of the
     * run; if nothing qualifies, value is returned unchanged.
     */
    public final int findNextEnabledValue(int value) {
        int[] run = hourRange != null ? hourRange : DEFAULT_HOURS;
        for (int i = 1; i <= run[1] - run[0]; i++) {
            int[] vals = {value + i, value - i};
            for (int v : vals) {
                if (v < run[0] || v > run[1]) continue;
                if (disabledValues.contains(v)) continue;
                return v;
            }
        }
        return value;
    }

    public int getSelectedHour() {
        // Returns -1 until setContentView has found the hour wheel.
        return hourPicker != null ? hourPicker.getValue() : -1;
    }

    public int getSelectedMinute() {
        if (minutePicker != null) {
            // The wheel reports an index, which is mapped back through minuteRange; an index past
            // the end falls back to pendingMinute, which is -1 unless a time is parked.
            int raw = minutePicker.getPickedIndexRelativeToRaw();
            return raw < minuteRange.length ? minuteRange[raw] : pendingMinute;
        }
        return pendingMinute;
    }

    public void setTime(int hour, int minute) {
        int[] run = hourRange != null ? hourRange : DEFAULT_HOURS;
        hourRange = run;
        // Clamps each value between the first and last entries of its range, so setTime(30, 55)
        // with the defaults becomes 23 and 50. A minute inside the bounds but not in the list,
        // such as 25, is kept as is.
        int newHour = Math.max(hour, run[0]);
        newHour = Math.min(newHour, run[run.length - 1]);
        int currentMinute = minuteRange != null ? minuteRange[0] : DEFAULT_MINUTES[0];
        int minutesEnd = minuteRange != null ? minuteRange[minuteRange.length - 1] : DEFAULT_MINUTES[DEFAULT_MINUTES.length - 1];
        currentMinute = Math.max(minute, currentMinute);
        currentMinute = Math.min(currentMinute, minutesEnd);
        if (isReady && hourPicker != null && minutePicker != null) {
            applyTime(newHour, currentMinute);
        } else {
            pendingHour = newHour;
            pendingMinute = currentMinute;
        }
    }

    public final void applyTime(int hour, int minutes) {
        if (hourPicker == null || minutePicker == null) return;
        hourPicker.setValue(hour);
        // The wheel's max is the last index, so this checks the last minute value; a larger minute
        // selects the last entry, and a minute with no exact match leaves the wheel unchanged.
        if (minuteRange[minutePicker.getMaxValue()] >= minutes) {
            int index = 0;
            for (int value : minuteRange) {
                if (value == minutes) {
                    minutePicker.setValue(index);
                    break;
                }
                index++;
            }
        } else {
            minutePicker.setValue(minutePicker.getMaxValue());
        }
        updateContentDescription(hour, minutes);
    }

    public final void updateContentDescription(int hour, int minutes) {
        if (getActivity() == null) return;
        // Each count serves as both the plural quantity and the format argument; the group gets
        // the hour and minute text joined with no separator, and each wheel gets only its own
        // part.
        String hourAccessibility = getResources().getQuantityString(PluralIds.hours, hour, hour);
        String minuteAccessibility = getResources().getQuantityString(PluralIds.minutes, minutes, minutes);
        pickerGroup.setContentDescription(getString(DialogTheme.picker_content_description, hourAccessibility + minuteAccessibility));
        hourPicker.setContentDescription(getString(DialogTheme.picker_content_description, hourAccessibility));
        minutePicker.setContentDescription(getString(DialogTheme.picker_content_description, minuteAccessibility));
    }

    public final void updateViewDescription(NumberPickerView picker) {
        if (getActivity() == null) return;
        // Unlike updateContentDescription, this reads the wheels, and the wheel that changed gets
        // the combined hour and minute text.
        String hourAccessibility = getResources().getQuantityString(PluralIds.hours, getSelectedHour(), getSelectedHour());
        String minuteAccessibility = getResources().getQuantityString(PluralIds.minutes, getSelectedMinute(), getSelectedMinute());
        pickerGroup.setContentDescription(getString(DialogTheme.picker_content_description, hourAccessibility + minuteAccessibility));
        picker.setContentDescription(getString(DialogTheme.picker_content_description, hourAccessibility + minuteAccessibility));
    }

    /**
     * 为 false 时，若小时值与分钟索引都等于首个分钟值，分钟跳到第二项
     */
    public void setLoopMinutes(boolean loopMinutes) {
        this.loopMinutes = loopMinutes;
    }

    /**
     * 设置小时可选范围（inclusive）
     */
    public void setHourRange(int[] range) {
        this.hourRange = range;
    }

    /**
     * 设置分钟可选值
     */
    public void setMinuteRange(int[] range) {
        this.minuteRange = range;
    }

    public final String[] buildMinuteLabels() {
        // Labels are plain decimal, so 0 shows as "0" and not "00"; minuteRange must be non-null
        // here.
        String[] labels = new String[minuteRange.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(minuteRange[i]);
        }
        return labels;
    }

    private void onHourScrolling(NumberPickerView picker, int oldVal, int newVal) {
        // Vibrates on each value change reported while a wheel is scrolling.
        VibrationUtil.vibrateDefault(getActivity());
    }

    private void onMinuteScrolling(NumberPickerView picker, int oldVal, int newVal) {
        VibrationUtil.vibrateDefault(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the minute value, not its index, since onActivityCreated passes it to applyTime;
        // nothing is saved if the wheels were never found.
        if (hourPicker != null && minutePicker != null) {
            outState.putInt("key_select_hour", hourPicker.getValue());
            outState.putInt("key_select_minute", getSelectedMinute());
        }
    }

    public static class Builder extends DialogBuilder<Builder, DialogParams, TimePickerFragment> {

        public Builder(String tag) {
            this(new DialogParams(tag));
        }

        public Builder(DialogParams params) {
            super(params);
        }

        @Override
        public Builder self() {
            return this;
        }

        @Override
        public TimePickerFragment createDialog() {
            return new TimePickerFragment();
        }
    }
}
