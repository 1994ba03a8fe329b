/*
 * Inflates a bar with a back icon, a clickable title, a date label and a three-tab switch. The
 * title is stored by setTitle and only reaches the screen in refreshTitle, and taps on it go to
 * the registered listener. updateDate formats the label according to a TYPE_ value, and
 * refreshStyle copies a plain background color into the window's status bar.
 */
package com.xiaomi.fitness.baseui.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.healthresearch.R;

import org.joda.time.LocalDate;

/**
 * Title bar of the calendar pages: back button and title, the date being looked at, and the
 * day / week / month switch.
 */
public class DataTitleBarView extends LinearLayout {
    /**
     * These values choose the format in updateDate and are not tab positions. The tabs below are
     * added as day 0, week 1, month 2, the reverse of these values, so a tab position needs
     * mapping before it is used as a type.
     */
    public static final int TYPE_MONTH = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_DAY = 2;

    public final ImageView backView;
    public final StatusTableLayout tabLayout;
    private final TextView titleView;
    private final TextView dateView;
    private String title;
    private OnTitleBarClickListener titleBarClickListener;

    public DataTitleBarView(Context context) {
        this(context, null);
    }

    public DataTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.data_title_bar, this);
        backView = findViewById(R.id.data_title_back);
        titleView = findViewById(R.id.data_title_text);
        dateView = findViewById(R.id.data_title_date);
        tabLayout = findViewById(R.id.data_title_tabs);
        tabLayout.addTab(context.getString(R.string.calendar_tab_day));
        tabLayout.addTab(context.getString(R.string.calendar_tab_week));
        tabLayout.addTab(context.getString(R.string.calendar_tab_month));
        titleView.setOnClickListener(v -> {
            // With no listener registered, a title tap does nothing.
            if (titleBarClickListener != null) {
                titleBarClickListener.onTitleClick();
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows the title last given to setTitle.
     */
    public void refreshTitle() {
        // A null title, as before any setTitle call, leaves the text empty.
        titleView.setText(title);
    }

    /**
     * Gives the window's status bar the bar's background color, when the bar has a plain color.
     */
    public void refreshStyle() {
        // A context that only wraps the activity, or a gradient or image background, fails these
        // checks and leaves the status bar unchanged.
        if (getContext() instanceof Activity && getBackground() instanceof ColorDrawable) {
            ((Activity) getContext()).getWindow().setStatusBarColor(((ColorDrawable) getBackground()).getColor());
        }
    }

    public void setSwitchVisible(boolean visible) {
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        titleBarClickListener = listener;
    }

    /**
     * Shows date as a day, the week starting on its Monday, or its month (TYPE_DAY, TYPE_WEEK,
     * TYPE_MONTH).
     */
    public void updateDate(LocalDate date, int type) {
        if (date == null) {
            dateView.setText("");
        } else if (type == TYPE_DAY) {
            dateView.setText(date.toString("yyyy/M/d"));
        } else if (type == TYPE_WEEK) {
            // Joda weeks start on Monday (day 1), so any day maps back to its Monday, and Monday
            // plus 6 is that week's Sunday. The end part drops the year, even when the week runs
            // into the next year.
            LocalDate monday = date.withDayOfWeek(1);
            dateView.setText(monday.toString("yyyy/M/d") + " - " + monday.plusDays(6).toString("M/d"));
        } else {
            dateView.setText(date.toString("yyyy/M"));
        }
    }

    public interface OnTitleBarClickListener {
        void onTitleClick();
    }
}
