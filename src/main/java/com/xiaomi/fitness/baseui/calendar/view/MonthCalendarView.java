/*
 * A custom View that draws its own grid. onMeasure makes it full width and four rows tall, and
 * onDraw paints each month's short name with an optional selection circle and mark dot.
 * onTouchEvent turns a finger lift into a month. The year comes from displayDate, while the
 * selection and marks arrive through setDisplayDate, which redraws. Months that DateUtils.isFuture
 * reports take another text color and cannot be picked.
 */
package com.xiaomi.fitness.baseui.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mi.healthresearch.R;

import org.joda.time.LocalDate;

import java.util.HashMap;

import app.calendar3.DateUtils;

/**
 * The twelve months of one year in four rows of three. A tap picks the month (as its first day);
 * the selected month is circled and months holding a mark of 1 get a dot.
 */
public class MonthCalendarView extends View {
    private static final int COLUMNS = 3;
    private static final int ROWS = 4;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One and a half times the shared calendar row height, so these cells are taller than
     * WeekCalendarView's rows.
     */
    private final float rowHeight;
    private final float dotRadius;
    private LocalDate displayDate = LocalDate.now();
    private LocalDate selectDate;
    /**
     * Keyed by epoch seconds of a month's first day at local midnight. Only a value of 1 draws a
     * dot, and a null map draws none.
     */
    private HashMap<Long, Integer> marks;
    private OnYearCalendarItemClickListener clickListener;

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = getResources().getDimension(R.dimen.calendar_row_height) * 1.5f;
        dotRadius = getResources().getDimension(R.dimen.calendar_mark_radius);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.calendar_text_size));
    }

    /**
     * date gives the year shown; selectDate is a month's first day.
     */
    public void setDisplayDate(LocalDate date, LocalDate selectDate, HashMap<Long, Integer> marks) {
        displayDate = date;
        this.selectDate = selectDate;
        this.marks = marks;
        invalidate();
    }

    public void setOnYearCalendarItemClickListener(OnYearCalendarItemClickListener listener) {
        clickListener = listener;
    }

    private LocalDate monthAt(int index) {
        // Index 0 to 11 maps to months 1 to 12, always on day 1; for example, index 4 gives the
        // fifth month's first day.
        return new LocalDate(displayDate.getYear(), index + 1, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at four rows whatever the height spec asks for, and width takes the
        // spec's size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (ROWS * rowHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        for (int i = 0; i < ROWS * COLUMNS; i++) {
            LocalDate month = monthAt(i);
            // Cells fill row by row: index 5 is column 2, row 1, centered at 2.5 cell widths and
            // 1.5 row heights.
            float centerX = (i % COLUMNS + 0.5f) * cellWidth;
            float centerY = (i / COLUMNS + 0.5f) * rowHeight;
            // Matches only when selectDate is exactly this month's first day in the displayed
            // year.
            boolean selected = month.equals(selectDate);
            if (selected) {
                fillPaint.setColor(getResources().getColor(R.color.calendar_select, null));
                canvas.drawCircle(centerX, centerY, rowHeight / 3, fillPaint);
            }
            int color = selected ? R.color.calendar_holiday_type_text
                    : DateUtils.isFuture(month) ? R.color.calendar_week : R.color.calendar_normal_text;
            textPaint.setColor(getResources().getColor(color, null));
            // Ascent is negative, so subtracting half of descent plus ascent centers the glyphs
            // vertically on centerY.
            float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(month.toString("MMM"), centerX, baseline, textPaint);
            Integer mark = marks == null ? null : marks.get(month.toDate().getTime() / 1000);
            if (mark != null && mark == 1) {
                fillPaint.setColor(getResources().getColor(R.color.calendar_today, null));
                // The dot's center sits two dot radii below the selection circle's lower edge
                // (radius rowHeight / 3).
                canvas.drawCircle(centerX, centerY + rowHeight / 3 + dotRadius * 2, dotRadius, fillPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming DOWN is what lets the view receive the matching UP.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() / (getWidth() / (float) COLUMNS));
            int row = (int) (event.getY() / rowHeight);
            int index = row * COLUMNS + col;
            // The && chain stops before monthAt when the tap falls outside the grid, where index
            // could exceed 11 and name a month that does not exist.
            if (col >= 0 && col < COLUMNS && row >= 0 && row < ROWS && !DateUtils.isFuture(monthAt(index))) {
                selectDate = monthAt(index);
                invalidate();
                if (clickListener != null) {
                    clickListener.onYearCalendarItemClick(selectDate);
                }
            }
            // Every UP reports a click, including taps that changed nothing.
            return performClick();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnYearCalendarItemClickListener {
        void onYearCalendarItemClick(LocalDate date);
    }
}
