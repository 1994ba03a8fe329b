/*
 * Calendar view that keeps the measured width but sets its height to lineCount rows, each 1.5 cell
 * sizes tall. setLine changes the row count and asks for a new layout.
 */
package com.xiaomi.fitness.baseui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import app.calendar.view.CalendarView;
import app.log.AppLogger;

public class DayThreeCircleFiveLineCalendarView extends CalendarView {
    public int lineCount = 5;

    public DayThreeCircleFiveLineCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int cellSize = (int) (config.unselectHeight * 2);
        // For example, unselectHeight 20 gives cellSize 40, and 5 lines give 300 pixels.
        int h = (int) (cellSize * lineCount * 1.5f);
        setMeasuredDimension(w, h);
    }

    public void setLine(int lines) {
        lineCount = lines;
        AppLogger.INSTANCE.logVerbose("DayThreeCircleFiveLineCalendarView", "initContentView " + lineCount);
        // requestLayout makes onMeasure run again with the new count.
        requestLayout();
    }
}
