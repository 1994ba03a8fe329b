/*
 * Draws the dates from DateUtils.getMonthDates in rows of seven, and the row count sets the
 * measured height. setDisplayDate swaps in a month and its marks and lays the view out again,
 * while setSelectDate only redraws. A tap selects by row and passes that row's first date to the
 * listener. Dates outside the displayed month never get a dot.
 */
package com.xiaomi.fitness.baseui.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mi.healthresearch.R;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.List;

import app.calendar3.DateUtils;

/**
 * One month laid out in week rows, Monday first. A tap picks the week of its row; the selected
 * week is highlighted and days holding a mark of 1 get a dot.
 */
public class WeekCalendarView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private final float dotRadius;
    private LocalDate displayDate = LocalDate.now();
    /**
     * Any day of a week selects that week, because onDraw compares its Monday. It starts as today.
     */
    private LocalDate selectDate = LocalDate.now();
    private HashMap<Long, Integer> marks;
    /**
     * Read in groups of seven, with the first entry of each group taken as that row's Monday. A
     * remainder of fewer than seven dates is neither measured nor drawn.
     */
    private List<LocalDate> monthDates = DateUtils.getMonthDates(displayDate);
    private OnWeekCalendarItemSelectListener selectListener;

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = getResources().getDimension(R.dimen.calendar_row_height);
        dotRadius = getResources().getDimension(R.dimen.calendar_mark_radius);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.calendar_text_size));
    }

    public void setDisplayDate(LocalDate date, HashMap<Long, Integer> marks) {
        displayDate = date;
        this.marks = marks;
        monthDates = DateUtils.getMonthDates(date);
        // A new month may bring a different number of dates, so the height is measured again as
        // well as redrawn.
        requestLayout();
        invalidate();
    }

    public void setSelectDate(LocalDate date) {
        selectDate = date;
        invalidate();
    }

    public void setOnWeekCalendarItemSelectListener(OnWeekCalendarItemSelectListener listener) {
        selectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 42 dates give 6 rows and 35 give 5.
        int rows = monthDates.size() / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rows * rowHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        // A Sunday maps back six days to its Monday, and a null selectDate highlights no row.
        LocalDate selectedMonday = selectDate == null ? null : selectDate.withDayOfWeek(DateTimeConstants.MONDAY);
        for (int row = 0; row < monthDates.size() / 7; row++) {
            LocalDate monday = monthDates.get(row * 7);
            float top = row * rowHeight;
            if (monday.equals(selectedMonday)) {
                fillPaint.setColor(getResources().getColor(R.color.calendar_select, null));
                canvas.drawRoundRect(new RectF(0, top, getWidth(), top + rowHeight), rowHeight / 2, rowHeight / 2, fillPaint);
            }
            for (int col = 0; col < 7; col++) {
                LocalDate day = monthDates.get(row * 7 + col);
                boolean inMonth = day.getMonthOfYear() == displayDate.getMonthOfYear();
                boolean selected = monday.equals(selectedMonday);
                // In the selected row every day takes the selected color. In other rows, only days
                // of the shown month that are not in the future use the normal text color.
                int color = selected ? R.color.calendar_holiday_type_text
                        : inMonth && !DateUtils.isFuture(day) ? R.color.calendar_normal_text : R.color.calendar_week;
                textPaint.setColor(getResources().getColor(color, null));
                float centerX = (col + 0.5f) * cellWidth;
                float baseline = top + rowHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(day.getDayOfMonth()), centerX, baseline, textPaint);
                // Marks are keyed by epoch seconds of the day's local midnight. Padding days from
                // other months get no dot even when marked.
                Integer mark = marks == null ? null : marks.get(day.toDate().getTime() / 1000);
                if (inMonth && mark != null && mark == 1) {
                    fillPaint.setColor(getResources().getColor(R.color.calendar_today, null));
                    canvas.drawCircle(centerX, top + rowHeight - dotRadius * 2, dotRadius, fillPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the row matters; the x position is ignored.
            int row = (int) (event.getY() / rowHeight);
            if (row >= 0 && row < monthDates.size() / 7) {
                LocalDate monday = monthDates.get(row * 7);
                // A week can be picked when its Monday is not in the future, even if its later
                // days are.
                if (!DateUtils.isFuture(monday)) {
                    // selectDate becomes the row's first date, so the listener and later draws
                    // both see a Monday.
                    selectDate = monday;
                    invalidate();
                    if (selectListener != null) {
                        selectListener.onWeekCalendarItemSelect(monday);
                    }
                }
            }
            return performClick();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnWeekCalendarItemSelectListener {
        void onWeekCalendarItemSelect(LocalDate date);
    }
}
