/*
 * Wraps a platform NumberPicker and an optional hint TextView in a horizontal row, and forwards
 * range, display and format calls to the wheel. Every wheel value change passes through
 * onPickerValueChange. It first moves off disabled values, then notifies the in-scrolling
 * listener, and notifies the changed listener only while no scroll is active. Scroll-state changes
 * go through onPickerScrollState, which records the value when a scroll starts from idle. On the
 * return to idle it reports one change, from that start value to the final one. scrollToValue
 * skips both paths and calls each listener directly.
 */
package com.xiaomi.fitness.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

/**
 * Wheel picker with an optional hint (unit) beside the wheel. Values in the disabled set are
 * skipped. The changed listener hears about a new value once the wheel has stopped; the
 * in-scrolling listener hears about every step.
 */
public class NumberPickerView extends LinearLayout {
    private final NumberPicker picker;
    private final TextView hintView;
    /**
     * Never null, because setDisabledValues replaces null with an empty set.
     */
    private Set<Integer> disabledValues = Collections.emptySet();
    private OnValueChangedListener changedListener;
    private OnValueChangedListener scrollingListener;
    /**
     * Starts idle, so value changes reported while no scroll is active reach the changed listener
     * at once.
     */
    private int scrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Captured only when a scroll leaves idle, so state changes within one scroll, such as touch
     * to fling, keep the first start value.
     */
    private int valueAtScrollStart;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        picker = new NumberPicker(context);
        // Keeps the wheel's inner text field from taking focus, so values are picked only with the
        // wheel.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hintView = new TextView(context);
        hintView.setVisibility(GONE);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onPickerValueChange(oldVal, newVal));
        picker.setOnScrollListener((p, state) -> onPickerScrollState(state));
    }

    private void onPickerValueChange(int oldVal, int newVal) {
        if (disabledValues.contains(newVal)) {
            // The search follows the direction of the move: up when the value rose or stayed the
            // same, down when it fell. For example, with range 0..10 and 5 disabled, a move from 4
            // to 5 lands on 6, and a move from 6 to 5 lands on 4.
            int enabled = nearestEnabled(newVal, newVal >= oldVal ? 1 : -1);
            if (enabled != newVal) {
                // newVal is replaced, so both listeners below hear the value the wheel now shows.
                picker.setValue(enabled);
                newVal = enabled;
            }
        }
        if (scrollingListener != null) {
            scrollingListener.onValueChanged(this, oldVal, newVal);
        }
        // During a drag or fling the changed listener is held back; onPickerScrollState reports
        // the net change once the wheel is idle.
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE && changedListener != null) {
            changedListener.onValueChanged(this, oldVal, newVal);
        }
    }

    private void onPickerScrollState(int state) {
        // Reads the old state before overwriting it, so the start value is taken only on the
        // transition out of idle.
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            valueAtScrollStart = picker.getValue();
        }
        scrollState = state;
        if (state == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE
                && picker.getValue() != valueAtScrollStart && changedListener != null) {
            changedListener.onValueChanged(this, valueAtScrollStart, picker.getValue());
        }
    }

    /**
     * Steps from value by +1 or -1, wrapping from max to min and back, and tries at most range
     * candidates, so each value is tried once. If all of them are disabled it returns the input,
     * and the caller keeps that value. For example, with range 0..3, disabled {2,3}, value 3 and
     * step 1: 3 is disabled, 4 wraps to 0, and 0 is returned.
     */
    private int nearestEnabled(int value, int step) {
        int range = picker.getMaxValue() - picker.getMinValue() + 1;
        int candidate = value;
        for (int i = 0; i < range; i++) {
            if (!disabledValues.contains(candidate)) {
                return candidate;
            }
            candidate += step;
            if (candidate > picker.getMaxValue()) {
                candidate = picker.getMinValue();
            } else if (candidate < picker.getMinValue()) {
                candidate = picker.getMaxValue();
            }
        }
        return value;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        changedListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangedListener listener) {
        scrollingListener = listener;
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    /**
     * Sets the value and reports it to both listeners, as a finished scroll would.
     */
    public void scrollToValue(int value) {
        // Both listeners are called even when the value did not change, and disabled values are
        // not skipped here. The value is read back after the set, so listeners get what the wheel
        // settled on rather than the argument.
        int old = picker.getValue();
        picker.setValue(value);
        if (scrollingListener != null) {
            scrollingListener.onValueChanged(this, old, picker.getValue());
        }
        if (changedListener != null) {
            changedListener.onValueChanged(this, old, picker.getValue());
        }
    }

    public int getMinValue() {
        return picker.getMinValue();
    }

    public void setMinValue(int minValue) {
        picker.setMinValue(minValue);
    }

    public int getMaxValue() {
        return picker.getMaxValue();
    }

    public void setMaxValue(int maxValue) {
        picker.setMaxValue(maxValue);
    }

    /**
     * Bounds given as indexes into the displayed values.
     */
    public void setMinAndMaxIndex(int minIndex, int maxIndex) {
        picker.setMinValue(minIndex);
        picker.setMaxValue(maxIndex);
    }

    /**
     * The picked position counted from the first (minimum) entry.
     */
    public int getPickedIndexRelativeToRaw() {
        // For example, a minimum of 5 and a value of 8 give 3.
        return picker.getValue() - picker.getMinValue();
    }

    public void setDisplayedValues(String[] displayedValues) {
        picker.setDisplayedValues(displayedValues);
    }

    public void setWrapSelectorWheel(boolean wrap) {
        picker.setWrapSelectorWheel(wrap);
    }

    public void setHintText(String hint) {
        hintView.setText(hint);
        hintView.setVisibility(hint == null || hint.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Pads shown numbers with zeros to the given number of digits; 0 shows them as they are.
     */
    public void setNumberDigits(int digits) {
        if (digits > 0) {
            // For example, 2 digits give "%02d", which shows 7 as 07. The default locale is used.
            String format = "%0" + digits + "d";
            picker.setFormatter(value -> String.format(Locale.getDefault(), format, value));
        } else {
            picker.setFormatter(null);
        }
    }

    public void setDisabledValues(Set<Integer> values) {
        disabledValues = values == null ? Collections.emptySet() : values;
    }

    /**
     * The platform wheel draws every entry in one color, so the disabled color becomes the hint's.
     */
    public void setDisabledColor(int color) {
        hintView.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwarded because disabling the container does not disable its child wheel.
        picker.setEnabled(enabled);
    }

    public interface OnValueChangedListener {
        void onValueChanged(NumberPickerView picker, int oldVal, int newVal);
    }
}
