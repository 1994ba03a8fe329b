/*
 * Calendar view that keeps the measured width and fixes its height at six rows, each 1.5 cell
 * sizes tall.
 */
package com.xiaomi.fitness.baseui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import app.calendar.view.CalendarView;

public class DayThreeCircleSixLineCalendarView extends CalendarView {
    public DayThreeCircleSixLineCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int cellSize = (int) (config.unselectHeight * 2);
        // For example, cellSize 40 gives 360 pixels.
        int h = (int) (cellSize * 6 * 1.5f);
        setMeasuredDimension(w, h);
    }
}
