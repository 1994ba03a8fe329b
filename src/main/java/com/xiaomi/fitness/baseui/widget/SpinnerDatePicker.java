/*
 * Provides a date picker made of three NumberPickerView wheels for day, month and year, where the
 * outer FrameLayout passes every query and setter to a SpinnerDelegate. The delegate keeps the
 * selected date in currentCalendar and the exact bounds in minCalendar and maxCalendar.
 * RangeCalculator turns those bounds into per-wheel minimum and maximum values and clamps a
 * requested year, month and day into range. A wheel change goes through updateDate (clamp, then
 * snap to the bound instants), then updateSpinners (push bounds and values into the wheels), then
 * the listener and accessibility text. Changing bounds must call setRange before updateDate,
 * because RangeCalculator.setRange resets its selection to today.
 */
package com.xiaomi.fitness.baseui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import res.PickerViewIds;
import res.UiResourceIds;
import res.DialogTheme;
import res.StyleableIds;

import app.util2.LocaleCodeUtils;

/**
 * Host view with no date logic of its own: every getter reads from delegate, and setMinDate and
 * setMaxDate re-run the full range pass in applyRange so the wheels and the selected date follow
 * the new bound.
 */
public class SpinnerDatePicker extends FrameLayout {

    /**
     * Created once in the constructor by createDelegate; applyRange casts it to SpinnerDelegate,
     * so assigning any other PickerDelegate here would make that cast fail.
     */
    public PickerDelegate delegate;


    public SpinnerDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Building the delegate here inflates the wheel layout into this view and applies the default
     * range and today's date before the constructor returns.
     */
    public SpinnerDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        delegate = createDelegate(context, attrs, defStyleAttr, defStyleRes);
    }

    public final PickerDelegate createDelegate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return new SpinnerDelegate(this, context, attrs, defStyleAttr, defStyleRes);
    }

    // child pickers do not restore their own state; the delegate does it
    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return SpinnerDatePicker.class.getName();
    }

    public int getDayOfMonth() {
        return delegate.getDayOfMonth();
    }

    /**
     * Returns the upper bound's instant; getMaxCalendar hands back a fresh copy, so reading it
     * never alters the stored bound.
     */
    public long getMaxDate() {
        Calendar maxDateCal = delegate.getMaxCalendar();
        return maxDateCal.getTimeInMillis();
    }

    public long getMinDate() {
        Calendar minDateCal = delegate.getMinCalendar();
        return minDateCal.getTimeInMillis();
    }

    /**
     * Zero-based as in Calendar.MONTH, e.g. 0 for January and 11 for December.
     */
    public int getMonth() {
        return delegate.getMonth2();
    }

    public int getYear() {
        return delegate.getYear();
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        delegate.onConfigurationChanged(newConfig);
    }


    /**
     * The bound is stored first, then applyRange rebuilds RangeCalculator from both bounds; a
     * maxDate earlier than the current min date makes RangeCalculator.setRange throw
     * IllegalArgumentException.
     */
    public void setMaxDate(long maxDate) {
        delegate.setMaxTimeInMillis(maxDate);
        applyRange();
    }

    public void setMinDate(long minDate) {
        delegate.setMinTimeInMillis(minDate);
        applyRange();
    }

    /**
     * Order matters: setRange resets RangeCalculator's selection to today, so updateDate must then
     * re-clamp the date still held in currentCalendar, and only after that can updateSpinners copy
     * the fresh bounds and values into the wheels.
     */
    private void applyRange() {
        SpinnerDelegate spinnerDelegate = (SpinnerDelegate) delegate;
        spinnerDelegate.setRange(getMinDate(), getMaxDate());
        spinnerDelegate.updateDate(getYear(), getMonth(), getDayOfMonth());
        spinnerDelegate.updateSpinners();
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        delegate.setListener(onDateChangedListener);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state produced by onSaveInstanceState, which returns the delegate's
        // SavedState, a BaseSavedState subclass.
        BaseSavedState savedState = (BaseSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        delegate.restoreState(savedState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The superclass state is wrapped inside SavedState so onRestoreInstanceState can unwrap
        // it with getSuperState before restoring the date.
        return delegate.saveState(superState);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // An unchanged value returns early; otherwise the view itself and then the delegate's
        // three wheels are switched together.
        if (delegate.isEnabled() == enabled) {
            return;
        }
        super.setEnabled(enabled);
        delegate.setEnabled(enabled);
    }

    /**
     * Contract between the host view and its date logic; months are zero-based and the min and max
     * getters return Calendar objects set to the bound instants.
     */
    public interface PickerDelegate {
        Calendar getMaxCalendar();

        Calendar getMinCalendar();

        int getDayOfMonth();

        int getMonth2();

        int getYear();

        boolean isEnabled();

        void onConfigurationChanged(Configuration newConfig);

        void setEnabled(boolean enabled);

        void setListener(OnDateChangedListener onDateChangedListener);

        void setMaxTimeInMillis(long maxDateInMillis);

        void setMinTimeInMillis(long minDateInMillis);

        void restoreState(Parcelable state);

        Parcelable saveState(Parcelable superState);
    }

    /**
     * Receives the date after clamping, with a zero-based month, each time a wheel changes it.
     */
    public interface OnDateChangedListener {
        void onDateChanged(SpinnerDatePicker spinnerDatePicker, int year, int month, int dayOfMonth);
    }

    /**
     * Holds the shared host, context, listener, selected date and locale; the constructor calls
     * updateLocale, which subclasses override, so an override runs before the subclass's own field
     * initializers and constructor body.
     */
    public abstract static class AbstractDelegate implements PickerDelegate {
        public Context context;
        public SpinnerDatePicker host;
        public OnDateChangedListener listener;
        public Calendar currentCalendar;
        public Locale currentLocale;

        public AbstractDelegate(SpinnerDatePicker host, Context context) {
            this.host = host;
            this.context = context;
            updateLocale(Locale.getDefault());
        }

        @Override
        public void setListener(OnDateChangedListener listener) {
            this.listener = listener;
        }

        /**
         * currentLocale is null on the first call, so that call always fires onLocaleChanged;
         * later calls with an equal locale do nothing here.
         */
        public void updateLocale(Locale locale) {
            if (!locale.equals(currentLocale)) {
                this.currentLocale = locale;
                onLocaleChanged(locale);
            }
        }

        /**
         * Empty hook for subclasses, called only when the locale actually differs from the stored
         * one.
         */
        public void onLocaleChanged(Locale locale) {
        }

        /**
         * The parcel layout is the field order below: three ints, two longs, three ints;
         * writeToParcel and the Parcel constructor must keep the same order or restored values
         * land in the wrong fields.
         */
        public static class SavedState extends BaseSavedState {

            public final int year;
            public final int month;
            public final int dayOfMonth;

            public final long minDate;
            public final long maxDate;
            /**
             * These three are written and read with the rest, but the six-argument constructor
             * that saveState uses fills them with 0.
             */
            public final int minYear;
            public final int minMonth;
            public final int minDay;

            public SavedState(Parcelable superState,
                              int year, int month, int dayOfMonth,
                              long minDate, long maxDate) {
                this(superState, year, month, dayOfMonth, minDate, maxDate, 0,
                        0, 0);
            }

            public SavedState(Parcelable superState,
                              int year, int month, int dayOfMonth,
                              long minDate, long maxDate,
                              int minYear, int minMonth, int minDay) {
                super(superState);
                this.year = year;
                this.month = month;
                this.dayOfMonth = dayOfMonth;
                this.minDate = minDate;
                this.maxDate = maxDate;
                this.minYear = minYear;
                this.minMonth = minMonth;
                this.minDay = minDay;
            }

            public SavedState(Parcel in) {
                // super(in) must run first because BaseSavedState reads its own data from the
                // front of the parcel.
                super(in);
                year = in.readInt();
                month = in.readInt();
                dayOfMonth = in.readInt();
                minDate = in.readLong();
                maxDate = in.readLong();
                minYear = in.readInt();
                minMonth = in.readInt();
                minDay = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeInt(year);
                dest.writeInt(month);
                dest.writeInt(dayOfMonth);
                dest.writeLong(minDate);
                dest.writeLong(maxDate);
                dest.writeInt(minYear);
                dest.writeInt(minMonth);
                dest.writeInt(minDay);
            }

            /**
             * Accessors read by restoreState; the month value is zero-based.
             */
            public int getYear2() {
                return year;
            }

            public long getMaxDate2() {
                return maxDate;
            }

            public long getMinDate2() {
                return minDate;
            }

            public int getDayOfMonth2() {
                return dayOfMonth;
            }

            public int getMonth3() {
                return month;
            }

            /**
             * Parcelable requires this creator so the framework can rebuild a SavedState from a
             * parcel.
             */
            @SuppressWarnings("unused")
            public static final Parcelable.Creator<SavedState> CREATOR =
                    new Parcelable.Creator<SavedState>() {

                        @Override
                        public SavedState createFromParcel(Parcel in) {
                            return new SavedState(in);
                        }

                        @Override
                        public SavedState[] newArray(int size) {
                            return new SavedState[size];
                        }
                    };
        }
    }

    /**
     * Concrete delegate: inflates the three wheels, keeps the selected date and the bound instants
     * in Calendar fields, and leaves per-wheel ranges and clamping to rangeCalculator.
     */
    public static class SpinnerDelegate extends AbstractDelegate {
        /**
         * This scratch calendar, like minCalendar, maxCalendar and currentCalendar, is created by
         * the updateLocale override while the super constructor runs; these fields have no
         * initializers, and adding one would overwrite the calendar built there.
         */
        public Calendar tempCalendar;

        /**
         * getActualMaximum(MONTH) + 1 from tempCalendar, e.g. 11 + 1 = 12 for the Gregorian
         * calendar.
         */
        public int monthCount;

        public boolean enabled = true;

        /**
         * Labels indexed by zero-based month; updateSpinners copies out the slice that matches the
         * current month range.
         */
        public String[] monthLabels;

        public final NumberPickerView dayPicker;
        public final NumberPickerView monthPicker;
        public final NumberPickerView yearPicker;

        /**
         * Exact bound instants, time of day included, used for before/after checks;
         * rangeCalculator keeps the same bounds split into year, month and day fields, and
         * setRange updates both.
         */
        public Calendar minCalendar;
        public Calendar maxCalendar;

        /**
         * Replaced by the DatePickerLayout attribute when the XML sets one.
         */
        public int layoutResId = UiResourceIds.defaultLayout;

        /**
         * Owns the per-wheel minimum and maximum values and the clamped year, month and day that
         * updateDate reads back.
         */
        public RangeCalculator rangeCalculator;
        public SpinnerDelegate(SpinnerDatePicker host, Context context,
                               AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(host, context);
            this.host = host;
            this.context = context;
            rangeCalculator = new RangeCalculator();

            // The override's calendar copying and label rebuilding is not gated by
            // AbstractDelegate's equal-locale check, so this call rebuilds them again, while
            // onLocaleChanged is not fired a second time because the locale is unchanged.
            updateLocale(Locale.getDefault());

            TypedArray a = context.obtainStyledAttributes(
                    attrs, StyleableIds.DatePickerStyleable);
            layoutResId = a.getResourceId(StyleableIds.DatePickerLayout, layoutResId);
            a.recycle();

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true, inflate adds the layout to host and returns host itself, so
            // the findViewById lookups below search the inflated children.
            View mainView = inflater.inflate(layoutResId, host, true);
            mainView.setSaveFromParentEnabled(false);

            // One listener serves all three wheels; it identifies the wheel by reference and
            // replaces only that wheel's field of the current date.
            final NumberPickerView.OnValueChangedListener onChangeListener = new NumberPickerView.OnValueChangedListener() {
                @Override
                public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                    // Starting from currentCalendar keeps the two untouched fields; the month
                    // wheel's bounds come from monthRange, so its newVal is already a zero-based
                    // Calendar month.
                    int year = currentCalendar.get(Calendar.YEAR);
                    int month = currentCalendar.get(Calendar.MONTH);
                    int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
                    if (picker == dayPicker) {
                        day = newVal;
                    } else if (picker == monthPicker) {
                        month = newVal;
                    } else if (picker == yearPicker) {
                        year = newVal;
                    } else {
                        // Reached only if this listener were attached to a picker other than the
                        // three wheels.
                        throw new IllegalArgumentException();
                    }

                    // now set the date to the adjusted one
                    updateDate(year, month, day);
                    // Runs after updateDate so the wheel bounds follow the new selection; for
                    // example, moving from 31 January 2023 to February clamps the day to 28, and
                    // the day wheel's maximum becomes 28.
                    updateSpinners();
                    notifyDateChanged();
                    updateContentDescriptions(getYear(), getMonth2(), getDayOfMonth());
                }
            };

            dayPicker = mainView.findViewById(PickerViewIds.dayPicker);
            // Each wheel is optional: a layout without it leaves the field null, and the null
            // checks here and in updateSpinners skip it.
            if (dayPicker != null) {
                dayPicker.setOnValueChangedListener(onChangeListener);
                // The hint is set only when LocaleCodeUtils.isChineseLanguage() returns true.
                if (LocaleCodeUtils.isChineseLanguage()) {
                    dayPicker.setHintText(context.getString(DialogTheme.dayHint));
                }
            }

            monthPicker = mainView.findViewById(PickerViewIds.monthPicker);
            if (monthPicker != null) {
                // Starts at the full range 0 to monthCount - 1 with every label; updateSpinners
                // later narrows both to the allowed range.
                monthPicker.setMinValue(0);
                monthPicker.setMaxValue(monthCount - 1);
                monthPicker.setDisplayedValues(monthLabels);
                monthPicker.setOnValueChangedListener(onChangeListener);
                if (LocaleCodeUtils.isChineseLanguage()) {
                    monthPicker.setHintText(context.getString(DialogTheme.monthHint));
                }
            }


            yearPicker = mainView.findViewById(PickerViewIds.yearPicker);
            if (yearPicker != null) {
                yearPicker.setOnValueChangedListener(onChangeListener);
                if (LocaleCodeUtils.isChineseLanguage()) {
                    yearPicker.setHintText(context.getString(DialogTheme.yearHint));
                }
            }

            // clear() zeroes the time fields, so the default bounds are midnight on 1 January 1900
            // and midnight on 31 December 2100 in tempCalendar's zone.
            tempCalendar.clear();
            tempCalendar.set(1900, Calendar.JANUARY, 1);
            long minDate = tempCalendar.getTimeInMillis();
            tempCalendar.clear();
            tempCalendar.set(2100, Calendar.DECEMBER, 31);

            // setRange also resets rangeCalculator's selection, and init below replaces it with
            // today's date.
            setRange(minDate, tempCalendar.getTimeInMillis());

            // currentCalendar keeps the current time of day; updateDate sets only year, month and
            // day, so on the last allowed day this time is later than the midnight max and
            // updateDate snaps to the max instant.
            currentCalendar.setTimeInMillis(System.currentTimeMillis());

            // Passing null clears any listener; callers attach one later with setListener.
            init(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH), null);
        }

        /**
         * Pushes rangeCalculator's bounds and currentCalendar's values into whichever wheels exist
         * and refreshes their content descriptions; updateDate must have run first so the bounds
         * match the selection.
         */
        public final void updateSpinners() {
            if (dayPicker != null) {
                // Display labels are dropped before the bounds change and are not set again, so
                // the day wheel shows plain numbers.
                dayPicker.setDisplayedValues(null);
                dayPicker.setMinValue(rangeCalculator.dayRange[0]);
                dayPicker.setMaxValue(rangeCalculator.dayRange[1]);
                // Day and month wheels wrap around; the year wheel below does not, so scrolling
                // stops at the first and last year.
                dayPicker.setWrapSelectorWheel(true);
                int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
                dayPicker.setValue(day);
                updateDayDescription(day);
            }

            if (monthPicker != null) {
                monthPicker.setDisplayedValues(null);
                monthPicker.setMinValue(rangeCalculator.monthRange[0]);
                monthPicker.setMaxValue(rangeCalculator.monthRange[1]);
                monthPicker.setWrapSelectorWheel(true);
                // The slice matches the new bounds exactly: for monthRange [3, 11] it copies
                // labels 3 to 11, that is "4" to "12".
                String[] displayedValues = Arrays.copyOfRange(monthLabels, monthPicker.getMinValue(), monthPicker.getMaxValue() + 1);
                monthPicker.setDisplayedValues(displayedValues);
                int month = currentCalendar.get(Calendar.MONTH);
                monthPicker.setValue(month);
                updateMonthDescription(month);
            }

            if (yearPicker != null) {
                yearPicker.setMinValue(rangeCalculator.yearRange[0]);
                yearPicker.setMaxValue(rangeCalculator.yearRange[1]);
                yearPicker.setWrapSelectorWheel(false);
                int year = currentCalendar.get(Calendar.YEAR);
                yearPicker.setValue(year);
                updateYearDescription(year);
            }
        }


        @Override
        public Calendar getMaxCalendar() {
            // Returns a new Calendar at the bound's instant, so callers cannot move the stored
            // bound by changing the result.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(maxCalendar.getTimeInMillis());
            return calendar;
        }

        @Override
        public void setMaxTimeInMillis(long maxTimeInMillis) {
            // A new value on the same calendar day as the stored bound is ignored even if its time
            // differs; for example, 2100-12-31 18:00 against a stored 2100-12-31 00:00 keeps
            // midnight.
            tempCalendar.setTimeInMillis(maxTimeInMillis);
            if (tempCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR)
                    && tempCalendar.get(Calendar.DAY_OF_YEAR) == maxCalendar.get(Calendar.DAY_OF_YEAR)) {
                return;
            }

            maxCalendar.setTimeInMillis(maxTimeInMillis);
            // currentCalendar is pulled back to the bound, but rangeCalculator is not touched
            // here; setRange updates it separately.
            if (currentCalendar.after(maxCalendar)) {
                currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
            }

        }

        @Override
        public void setMinTimeInMillis(long minTimeInMillis) {
            tempCalendar.setTimeInMillis(minTimeInMillis);
            if (tempCalendar.get(Calendar.YEAR) == minCalendar.get(Calendar.YEAR)
                    && tempCalendar.get(Calendar.DAY_OF_YEAR) == minCalendar.get(Calendar.DAY_OF_YEAR)) {
                return;
            }

            minCalendar.setTimeInMillis(minTimeInMillis);
            // A selection earlier than the new lower bound moves up to it.
            if (currentCalendar.before(minCalendar)) {
                currentCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
            }
        }

        @Override
        public void restoreState(Parcelable state) {
            // setRange comes before updateDate because it resets rangeCalculator's selection to
            // today; updateDate then re-clamps the saved date against the restored bounds and
            // updateSpinners shows it. State of any other type is ignored.
            if (state instanceof SavedState) {
                SavedState savedState = (SavedState) state;
                setRange(savedState.getMinDate2(), savedState.getMaxDate2());
                updateDate(((SavedState) state).getYear2(), ((SavedState) state).getMonth3(), ((SavedState) state).getDayOfMonth2());
                updateSpinners();
            }
        }

        @Override
        public Parcelable saveState(Parcelable superState) {
            // Stores the zero-based month and both bound instants; this constructor leaves the min
            // year, month and day slots at 0.
            return new SavedState(superState, getYear(),
                    getMonth2(), getDayOfMonth(),
                    getMinCalendar().getTimeInMillis(), getMaxCalendar().getTimeInMillis());
        }

        @Override
        public Calendar getMinCalendar() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(minCalendar.getTimeInMillis());
            return calendar;
        }

        /**
         * Runs fully on every call, even with an unchanged locale: each calendar is replaced by a
         * copy for the locale at the same instant, and monthCount and monthLabels are rebuilt.
         */
        @Override
        public void updateLocale(Locale locale) {
            super.updateLocale(locale);
            tempCalendar = copyCalendarForLocale(tempCalendar, locale);
            minCalendar = copyCalendarForLocale(minCalendar, locale);
            maxCalendar = copyCalendarForLocale(maxCalendar, locale);
            currentCalendar = copyCalendarForLocale(currentCalendar, locale);

            // For the Gregorian calendar this is 11 + 1, giving 12 months.
            monthCount = tempCalendar.getActualMaximum(Calendar.MONTH) + 1;
            DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
            monthLabels = dateFormatSymbols.getShortMonths();
            // The labels are plain month numbers: index 0 holds "1" and index monthCount - 1 holds
            // monthCount as text.
            monthLabels = new String[monthCount];
            for (int i = 0; i < monthCount; i++) {
                monthLabels[i] = String.format("%d", i + 1);
            }
        }

        /**
         * A null source, as on the first call from the super constructor, gives a calendar set to
         * now; otherwise the new calendar keeps the source's instant.
         */
        public final Calendar copyCalendarForLocale(Calendar calendar, Locale locale) {
            if (calendar == null) {
                return Calendar.getInstance(locale);
            } else {
                final long currentTimeMillis = calendar.getTimeInMillis();
                Calendar newCalendar = Calendar.getInstance(locale);
                newCalendar.setTimeInMillis(currentTimeMillis);
                return newCalendar;
            }
        }

        /**
         * updateDate runs before updateSpinners so the wheels receive clamped values; the listener
         * is assigned last.
         */
        public void init(int year, int month, int dayOfMonth, OnDateChangedListener onDateChangedListener) {
            updateDate(year, month, dayOfMonth);
            updateSpinners();
            listener = onDateChangedListener;
        }

        @Override
        public void setEnabled(boolean enabled) {
            dayPicker.setEnabled(enabled);
            monthPicker.setEnabled(enabled);
            yearPicker.setEnabled(enabled);
            this.enabled = enabled;
        }

        /**
         * Called after the date is clamped and the wheels refreshed, so listeners read the final
         * date; the accessibility event is sent whether or not a listener is set.
         */
        public final void notifyDateChanged() {
            if (this.listener != null) {
                this.listener.onDateChanged(host, getYear(), getMonth2(), getDayOfMonth());
            }
            host.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);

        }

        /**
         * rangeCalculator clamps by year, month and day only, but currentCalendar keeps its time
         * of day, so a boundary day can still fall outside; it is then snapped to the exact bound
         * and copied back. Example with default bounds: 2150-06-15 clamps to 2100-12-31, and a
         * current time of 14:30 is after the midnight max, so the instant becomes the max itself.
         */
        public final void updateDate(int year, int month, int dayOfMonth) {
            rangeCalculator.setDate(year, month, dayOfMonth);
            int newYear = rangeCalculator.selectedYear;
            int newMonth = rangeCalculator.selectedMonth;
            int newDay = rangeCalculator.selectedDay;
            currentCalendar.set(newYear, newMonth, newDay);
            if (currentCalendar.before(minCalendar)) {
                currentCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
                rangeCalculator.setDateFromCalendar(currentCalendar);
            } else if (currentCalendar.after(maxCalendar)) {
                currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
                rangeCalculator.setDateFromCalendar(currentCalendar);
            }
        }

        /**
         * rangeCalculator.setRange runs first, so a min greater than max throws before any
         * delegate calendar changes; it also resets rangeCalculator's selection, so callers follow
         * with updateDate.
         */
        public void setRange(long minDate, long maxDate) {
            rangeCalculator.setRange(minDate, maxDate);
            setMaxTimeInMillis(maxDate);
            setMinTimeInMillis(minDate);
        }

        /**
         * Rebuilds all three accessibility texts from the given values; the month is zero-based.
         */
        public final void updateContentDescriptions(int year, int month, int dayOfMonthNumber) {
            updateYearDescription(year);
            updateMonthDescription(month);
            updateDayDescription(dayOfMonthNumber);

        }

        public final void updateDayDescription(int dayOfMonthNumber) {
            String text = context.getResources().getString(DialogTheme.dayDescription, dayOfMonthNumber);
            dayPicker.setContentDescription(text);
        }

        public final void updateMonthDescription(int month) {
            // Calendar months are zero-based, so month 0 is formatted as 1.
            String monthText = context.getResources().getString(DialogTheme.monthDescription, month + 1);
            monthPicker.setContentDescription(monthText);
        }

        public final void updateYearDescription(int year) {
            String text = context.getResources().getString(DialogTheme.yearDescription, year);
            yearPicker.setContentDescription(text);
        }

        /**
         * The month is read straight from currentCalendar, so it is zero-based.
         */
        @Override
        public int getMonth2() {
            return currentCalendar.get(Calendar.MONTH);
        }

        @Override
        public int getDayOfMonth() {
            return currentCalendar.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getYear() {
            return currentCalendar.get(Calendar.YEAR);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Rebuilds the calendars and month labels for the new configuration's locale while keeping
         * the selected instant and both bounds.
         */
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            updateLocale(newConfig.locale);
        }

    }

    /**
     * Turns a min and max instant into allowed year, month and day bounds and clamps a requested
     * date to them. Each wheel's range depends on the current selection: only the min year and max
     * year have narrowed months, and only their boundary months have narrowed days.
     */
    public static class RangeCalculator {
        /**
         * Bounds as passed to setRange; the min must not exceed the max.
         */
        public long minTimeInMillis;
        public long maxTimeInMillis;
        /**
         * Each array is an inclusive [minimum, maximum] for its wheel under the current selection;
         * setDate rewrites all three.
         */
        public int[] yearRange = new int[2];
        public int[] monthRange = new int[2];
        public int[] dayRange = new int[2];

        /**
         * These calendars are separate from the delegate's and use the default locale and zone;
         * updateMinFields and updateMaxFields leave them at the bound instants, which
         * computeRanges reads.
         */
        public Calendar minCalendar = Calendar.getInstance();
        public Calendar maxCalendar = Calendar.getInstance();

        public Calendar tempCalendar = Calendar.getInstance();

        /*
         * The date that the picker currently set
         */
        public int selectedYear;
        public int selectedMonth;
        public int selectedDay;

        /*
         * The min date that the picker currently set
         */
        public int minYear;
        public int minMonth;
        public int minDay;

        /**
         * Month and day bounds that apply inside minYear; the maxYear arrays below do the same for
         * maxYear, and computeRanges fills all four.
         */
        public int[] minYearMonthRange = new int[2];
        public int[] minYearDayRange = new int[2];

        /*
         * The max date that the picker could only be scrolled to.
         */
        public int maxYear;
        public int maxMonth;
        public int maxDay;

        public int[] maxYearMonthRange = new int[2];
        public int[] maxYearDayRange = new int[2];

        /**
         * Must run after updateMinFields and updateMaxFields. Example with different years, min
         * 2020-03-15 and max 2022-06-10: the min year gets months [2, 11] and days [15, 31], and
         * the max year gets months [0, 5] and days [1, 10].
         */
        public final void computeRanges() {
            //月范围
            if (minYear == maxYear) {
                if (minMonth == maxMonth) {
                    // Single month: both tables agree, e.g. 2024-05-03 to 2024-05-20 gives months
                    // [4, 4] and days [3, 20].
                    minYearMonthRange[0] = minYearMonthRange[1] = minMonth;
                    maxYearMonthRange[0] = maxYearMonthRange[1] = minMonth;
                    minYearDayRange[0] = maxYearDayRange[0] = minDay;
                    minYearDayRange[1] = maxYearDayRange[1] = maxDay;
                } else {
                    minYearMonthRange[0] = maxYearMonthRange[0] = minMonth;
                    minYearMonthRange[1] = maxYearMonthRange[1] = maxMonth;
                    minYearDayRange[0] = minDay;
                    // This is the length of the min date's own month, e.g. 30 when the min falls
                    // in April.
                    minYearDayRange[1] = minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    maxYearDayRange[0] = maxCalendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                    maxYearDayRange[1] = maxDay;
                }
            } else {
                minYearMonthRange[0] = minMonth;
                minYearMonthRange[1] = minCalendar.getActualMaximum(Calendar.MONTH);
                minYearDayRange[0] = minDay;
                minYearDayRange[1] = minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                maxYearMonthRange[0] = maxCalendar.getActualMinimum(Calendar.MONTH);
                maxYearMonthRange[1] = maxMonth;
                maxYearDayRange[0] = maxCalendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                maxYearDayRange[1] = maxDay;
            }
        }

        public final void updateMaxFields() {
            maxCalendar.setTimeInMillis(maxTimeInMillis);
            maxYear = maxCalendar.get(Calendar.YEAR);
            maxMonth = maxCalendar.get(Calendar.MONTH);
            maxDay = maxCalendar.get(Calendar.DAY_OF_MONTH);
        }

        /**
         * Splits the bound into fields using this class's minCalendar, which then stays at that
         * instant for computeRanges; updateMaxFields does the same for the max.
         */
        public final void updateMinFields() {
            minCalendar.setTimeInMillis(minTimeInMillis);
            minYear = minCalendar.get(Calendar.YEAR);
            minMonth = minCalendar.get(Calendar.MONTH);
            minDay = minCalendar.get(Calendar.DAY_OF_MONTH);

        }

        /**
         * The bounds are split again and the ranges recomputed, then the selection is reset to
         * today clamped into the new range, so callers that want another date call setDate
         * afterwards. Equal bounds are allowed.
         */
        public void setRange(long minTimeInMillis, long maxTimeInMillis) {
            if (minTimeInMillis > maxTimeInMillis) {
                throw new IllegalArgumentException("invalidate arguments");
            }
            this.minTimeInMillis = minTimeInMillis;
            this.maxTimeInMillis = maxTimeInMillis;
            updateMinFields();
            updateMaxFields();
            computeRanges();

            setDateFromCalendar(Calendar.getInstance());
        }

        /**
         * Used for years strictly between minYear and maxYear, where the day range is the whole
         * month; e.g. February 2023 gives [1, 28], and a requested 31 becomes 28.
         */
        public final void computeDayRange(int selectedYear, int selectedMonth, int dayOfMonth) {
            tempCalendar.clear();
            tempCalendar.set(Calendar.YEAR, selectedYear);
            tempCalendar.set(Calendar.MONTH, selectedMonth);
            this.dayRange[0] = tempCalendar.getActualMinimum(Calendar.DAY_OF_MONTH);
            this.dayRange[1] = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (dayOfMonth < dayRange[0]) {
                this.selectedDay = this.dayRange[0];
            } else if (dayOfMonth > this.dayRange[1]) {
                this.selectedDay = this.dayRange[1];
            } else {
                this.selectedDay = dayOfMonth;
            }
        }

        /**
         * Reads the field selectedMonth, which setDate has already clamped and also passes in. The
         * last month of the max year uses the narrowed day table; when min and max share a year,
         * the min month uses the min table; any other month gets its full length.
         */
        public final void clampDayOnMaxYear(int selectedYear, int selectedMonth, int dayOfMonth) {
            if (this.selectedMonth == this.maxYearMonthRange[1]) {
                this.dayRange[0] = this.maxYearDayRange[0];
                this.dayRange[1] = this.maxYearDayRange[1];
                if (dayOfMonth < maxYearDayRange[0]) {
                    selectedDay = maxYearDayRange[0];
                } else if (dayOfMonth > this.maxYearDayRange[1]) {
                    selectedDay = this.maxYearDayRange[1];
                } else {
                    selectedDay = dayOfMonth;
                }
            } else if (this.minYear == this.maxYear && this.selectedMonth == this.minYearMonthRange[0]) {
                this.dayRange[0] = this.minYearDayRange[0];
                this.dayRange[1] = this.minYearDayRange[1];
                if (dayOfMonth < minYearDayRange[0]) {
                    selectedDay = minYearDayRange[0];
                } else if (dayOfMonth > this.minYearDayRange[1]) {
                    selectedDay = this.minYearDayRange[1];
                } else {
                    selectedDay = dayOfMonth;
                }
            } else {
                tempCalendar.clear();
                tempCalendar.set(Calendar.YEAR, selectedYear);
                tempCalendar.set(Calendar.MONTH, selectedMonth);
                dayRange[0] = tempCalendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                dayRange[1] = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (dayOfMonth < dayRange[0]) {
                    selectedDay = dayRange[0];
                } else if (dayOfMonth > dayRange[1]) {
                    selectedDay = dayRange[1];
                } else {
                    selectedDay = dayOfMonth;
                }
            }
        }

        /**
         * Counterpart of clampDayOnMaxYear for the min year; when min and max share a year,
         * setDate always comes here, so the second branch is what narrows days in the max month.
         */
        public final void clampDayOnMinYear(int selectedYear, int selectedMonth, int dayOfMonth) {
            if (this.selectedMonth == this.minYearMonthRange[0]) {
                this.dayRange[0] = this.minYearDayRange[0];
                this.dayRange[1] = this.minYearDayRange[1];
                if (dayOfMonth < minYearDayRange[0]) {
                    selectedDay = minYearDayRange[0];
                } else if (dayOfMonth > this.minYearDayRange[1]) {
                    selectedDay = this.minYearDayRange[1];
                } else {
                    selectedDay = dayOfMonth;
                }
            } else if (this.minYear == this.maxYear && this.selectedMonth == this.maxYearMonthRange[1]) {
                this.dayRange[0] = this.maxYearDayRange[0];
                this.dayRange[1] = this.maxYearDayRange[1];
                if (dayOfMonth < maxYearDayRange[0]) {
                    selectedDay = maxYearDayRange[0];
                } else if (dayOfMonth > this.maxYearDayRange[1]) {
                    selectedDay = this.maxYearDayRange[1];
                } else {
                    selectedDay = dayOfMonth;
                }
            } else {
                tempCalendar.clear();
                tempCalendar.set(Calendar.YEAR, selectedYear);
                tempCalendar.set(Calendar.MONTH, selectedMonth);
                dayRange[0] = tempCalendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                dayRange[1] = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (dayOfMonth < dayRange[0]) {
                    selectedDay = dayRange[0];
                } else if (dayOfMonth > dayRange[1]) {
                    selectedDay = dayRange[1];
                } else {
                    selectedDay = dayOfMonth;
                }
            }
        }

        /**
         * Clamps the year to [minYear, maxYear], then the month within that year, then the day,
         * and writes the three selected fields and range arrays. Example with min 2020-03-15 and
         * max 2022-06-10: setDate(2019, 1, 30) gives year 2020, raises month 1 to 2, and keeps day
         * 30 inside [15, 31], so 2020-03-30.
         */
        public void setDate(int selectedYear, int selectedMonth, int selectedDay) {
            yearRange[0] = minYear;
            yearRange[1] = maxYear;
            if (selectedYear < minYear) {
                this.selectedYear = minYear;
            } else if (selectedYear > maxYear) {
                this.selectedYear = maxYear;
            } else {
                this.selectedYear = selectedYear;
            }
            // The min-year test comes first, so when minYear equals maxYear this branch handles
            // both bounds.
            if (this.selectedYear == yearRange[0]) {
                monthRange[0] = this.minYearMonthRange[0];
                monthRange[1] = this.minYearMonthRange[1];
                if (selectedMonth < minYearMonthRange[0]) {
                    this.selectedMonth = monthRange[0];
                } else if (selectedMonth > minYearMonthRange[1]) {
                    this.selectedMonth = this.minYearMonthRange[1];
                } else {
                    this.selectedMonth = selectedMonth;
                }
                clampDayOnMinYear(this.selectedYear, this.selectedMonth, selectedDay);
            } else if (this.selectedYear == yearRange[1]) {
                monthRange[0] = this.maxYearMonthRange[0];
                monthRange[1] = this.maxYearMonthRange[1];
                if (selectedMonth < maxYearMonthRange[0]) {
                    this.selectedMonth = maxYearMonthRange[0];
                } else if (selectedMonth > maxYearMonthRange[1]) {
                    this.selectedMonth = this.maxYearMonthRange[1];
                } else {
                    this.selectedMonth = selectedMonth;
                }
                // Example: setDate(2022, 11, 31) with max 2022-06-10 lowers the month to 5, and
                // since that is the max month, lowers the day to 10.
                clampDayOnMaxYear(this.selectedYear, this.selectedMonth, selectedDay);
            } else {
                // Middle years take the month without clamping and offer every month of the year.
                this.selectedMonth = selectedMonth;
                tempCalendar.clear();
                tempCalendar.set(Calendar.YEAR, this.selectedYear);
                monthRange[0] = tempCalendar.getActualMinimum(Calendar.MONTH);
                monthRange[1] = tempCalendar.getActualMaximum(Calendar.MONTH);
                computeDayRange(this.selectedYear, this.selectedMonth, selectedDay);
            }
        }


        /**
         * Copies only the calendar's year, month and day fields; its time of day is ignored.
         */
        public void setDateFromCalendar(Calendar calendar) {
            setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        /**
         * Debug text listing the three current [min, max] wheel ranges.
         */
        @Override
        public String toString() {
            return "year = " +
                    "[" + yearRange[0] + "," + yearRange[1] + "]" +
                    ",\nmonth = " +
                    "[" + monthRange[0] + "," + monthRange[1] + "]" +
                    ",\nday = " +
                    "[" + dayRange[0] + "," + dayRange[1] + "]" +
                    "\n";
        }
    }

}
