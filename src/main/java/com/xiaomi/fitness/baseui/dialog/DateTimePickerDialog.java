/*
 * A dialog fragment that lets the user pick a date and time between a lower and an upper bound,
 * shows the choice as text, and returns it in milliseconds when the positive button is pressed.
 * The bounds and the selection live in three fields. The setters clamp these against each other,
 * push them into the picker once it exists and refresh the text. setContentView binds the picker
 * and text view and applies whatever the fields hold at that moment. The values survive recreation
 * through the saved-state bundle, and picker edits come back through onTimeChanged.
 */
package com.xiaomi.fitness.baseui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Calendar;

import app.log.AppLogger;
import res.DialogTheme;
import res.PickerDimens;
import res.PickerViewIds;
import timepicker.BaseDialogFragment;
import timepicker.DialogBuilder;
import timepicker.DialogParams;
import timepicker.DialogUtils;
import app.util2.DateUtils;

public class DateTimePickerDialog extends BaseDialogFragment<DateTimePickerDialog.Params> implements DateTimePicker.OnTimeChangedListener {
    public DateTimePicker picker;
    public TextView timeView;
    /**
     * Both default to the moment the instance is built, so without setters the range ends at "now"
     * and the selection starts there.
     */
    public long maxTime = System.currentTimeMillis();
    public long minTime = 0;
    public long selectedTime = System.currentTimeMillis();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Passing the flag as both value and mask makes the window behave as if it needs no input
        // method.
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Max is restored first, then min, then selected, so each setter clamps against values
        // that are already restored rather than the defaults.
        if (savedInstanceState != null) {
            setMaxTime(savedInstanceState.getLong("key_saved_max_time", maxTime));
            setMinTime(savedInstanceState.getLong("key_saved_min_time", minTime));
            setSelectedTime(savedInstanceState.getLong("key_saved_selected_time", selectedTime));
        }
    }

    /**
     * A null formatter makes updateTimeText fall back to the theme's time format.
     */
    public static class Params extends DialogParams {
        public TimeFormatter formatter;

        public Params(String title) {
            super(title);
        }

        public TimeFormatter getFormatter() {
            return formatter;
        }
    }

    public static class Builder extends DialogBuilder<Builder, DateTimePickerDialog.Params, DateTimePickerDialog> {
        public Builder(String title) {
            this(new DateTimePickerDialog.Params(title));
        }

        public Builder(DateTimePickerDialog.Params params) {
            super(params);
        }

        @Override
        public DateTimePickerDialog createDialog() {
            return new DateTimePickerDialog();
        }

        @Override
        public Builder self() {
            return this;
        }
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        picker = contentView.findViewById(PickerViewIds.DATE_TIME_PICKER);
        // Bounds go to the picker before the current value, and all three come from fields that
        // setters may have filled before the view existed.
        picker.setMinuteInterval(1);
        //设置初始时间
        picker.setMinDateTime(minTime);
        picker.setMaxDateTime(maxTime);
        picker.setCurrentDateTime(selectedTime);
        picker.setOnTimeChangedListener(this);
        timeView = contentView.findViewById(PickerViewIds.TIME_TEXT);
        updateTimeText();
        // Runs last because it looks up child pickers inside the picker bound above.
        adjustPickerPadding();
    }

    @Override
    public void onButtonClick(int button) {
        super.onButtonClick(button);
        if (button == DialogInterface.BUTTON_POSITIVE) {
            Bundle result = new Bundle();
            // Holds the last value clamped by a setter or reported by the picker.
            result.putLong("key_select_mills", selectedTime);
            setPendingResult(button, result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The picker is null if no content view was ever set; clearing the listener stops
        // callbacks into a fragment whose view is gone.
        if (picker != null) {
            picker.setOnTimeChangedListener(null);
        }
    }

    @Override
    public void setupDialogView() {
        super.setupDialogView();
        if (getDialog() != null) {
            DialogUtils.removeBottomMargin(getDialog());
        }
    }

    public void setSelectedTime(long time) {
        selectedTime = time;
        // Min is checked first, then max on the already clamped value: with min 1000 and max 5000,
        // 500 becomes 1000 and 9000 becomes 5000.
        if (time < minTime) {
            selectedTime = minTime;
        }
        if (selectedTime > maxTime){
            selectedTime = maxTime;
        }
        if (picker != null) {
            picker.setCurrentDateTime(selectedTime);
        }
        updateTimeText();
    }

    public final void updateTimeText() {
        if (timeView != null) {
            String text;
            TimeFormatter formatter = requireParams().getFormatter();
            if (formatter == null) {
                // Without a formatter the full time format is shown, the same one the spoken
                // description below uses.
                text = DateUtils.format(selectedTime / 1000, timeView.getContext().getString(DialogTheme.TIME_FORMAT));
            } else {
                text = formatter.format(selectedTime);
            }
            timeView.setText(text);
            if (getContext() != null) {
                // The spoken description always uses the full format, even with a custom
                // formatter, wrapped in the description template; dividing by 1000 turns
                // milliseconds into seconds for DateUtils.format.
                String contentDescription= DateUtils.format(selectedTime / 1000, getContext().getString(DialogTheme.TIME_FORMAT));
                contentDescription = getContext().getString(DialogTheme.TIME_DESCRIPTION_FORMAT, contentDescription);
                timeView.setContentDescription(contentDescription);
            }
        }
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
        // Lowering max drags min and the selection down with it: with min 2000 and max set to
        // 1000, min becomes 1000 and any later selection is at most 1000.
        if (this.minTime > maxTime) {
            this.minTime = maxTime;
        }
        if (this.selectedTime > maxTime) {
            this.selectedTime = maxTime;
        }
        if (picker != null) {
            picker.setMaxDateTime(maxTime);
        }
        updateTimeText();
    }

    public void setMinTime(long minTime) {
        // The lower bound is snapped to the start of its day, so an afternoon minimum still allows
        // that whole day; a raised min also lifts max and the selection.
        this.minTime = DateUtils.startOfDay(minTime);
        if (this.maxTime < this.minTime) {
            this.maxTime = this.minTime;
        }
        if (this.selectedTime < this.minTime) {
            this.selectedTime = this.minTime;
        }
        // Negative bounds are raised to 0 before reaching the picker.
        if (this.minTime < 0) {
            this.minTime = 0;
        }
        if (picker != null) {
            picker.setMinDateTime(this.minTime);
        }
        updateTimeText();
    }

    public final void adjustPickerPadding() {
        View pickerLayout = picker.findViewById(PickerViewIds.DATE_PICKER);
        ViewParent parent = pickerLayout.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout parentLayout = (LinearLayout) parent;
            // 去掉起始和底部内边距
            parentLayout.setPaddingRelative(0, parentLayout.getPaddingTop(), parentLayout.getPaddingRight(), 0);
        }

        overrideTextSizes(pickerLayout);
        overrideTextSizes(picker.findViewById(PickerViewIds.HOUR_PICKER));
        overrideTextSizes(picker.findViewById(PickerViewIds.MINUTE_PICKER));
    }

    // 通过反射修改选择器的字号
    public final void overrideTextSizes(View pickerLayout) {
        // Lookups for the hour and minute pickers may yield null, which is skipped here.
        if (pickerLayout == null) {
            return;
        }
        try {
            Resources resources = context.getResources();
            Class<?> pickerLayoutClass = pickerLayout.getClass();
            // getDeclaredField searches only the runtime class itself, so a field declared in a
            // superclass throws and lands in the catch.
            Field mTextSizeHilight = pickerLayoutClass.getDeclaredField("mTextSizeHilight");
            mTextSizeHilight.setAccessible(true);
            mTextSizeHilight.set(pickerLayout, resources.getDimensionPixelSize(PickerDimens.TEXT_SIZE_HIGHLIGHT));

            Field mTextSizeHint = pickerLayoutClass.getDeclaredField("mTextSizeHint");
            mTextSizeHint.setAccessible(true);
            mTextSizeHint.set(pickerLayout, resources.getDimensionPixelSize(PickerDimens.TEXT_SIZE_HINT));
            // postInvalidate schedules a redraw so the new sizes appear.
            pickerLayout.postInvalidate();

        } catch (Exception exception) {
            // On any failure the picker keeps its own text sizes.
            AppLogger.INSTANCE.logError("DateTimePickerDialog","there is not mLabelTextSize in picker", exception);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in onCreate.
        outState.putLong("key_saved_max_time", maxTime);
        outState.putLong("key_saved_min_time", minTime);
        outState.putLong("key_saved_selected_time", selectedTime);
    }

    @Override
    public void onTimeChanged(DateTimePicker view, long date) {
        // The picker's value is stored as is, not passed through setSelectedTime, so it is neither
        // clamped here nor pushed back to the picker.
        this.selectedTime = date;
        updateTimeText();
    }

    /**
     * Receives milliseconds, unlike DateUtils.format above, which is given seconds.
     */
    public interface TimeFormatter {
        String format(long time);
    }
}
