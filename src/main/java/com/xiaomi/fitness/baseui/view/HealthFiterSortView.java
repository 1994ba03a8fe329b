/*
 * Lays tabs out side by side in a horizontal row, each with zero width and weight 1, so they share
 * the width equally. The row holds the tab list, the filtered tab and the indicator visibility.
 * addTab, setFilteredTab and setTabIncatorVisibility push that state into the tabs through
 * TabView.update, which restyles the text and decides whether onDraw paints the underline. A tab
 * becomes the filtered one through setFilteredTab, or when it is clicked, because its performClick
 * calls back into the parent row.
 */
package com.xiaomi.fitness.baseui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.healthresearch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equally wide tabs (day, week, month ...). The filtered tab (set, or last tapped) is shown
 * bold in the accent color, with an indicator line under it unless the indicator is hidden.
 */
public class HealthFiterSortView extends LinearLayout {
    /**
     * Kept in insertion order, and findTab scans it front to back, so a duplicate title resolves
     * to the earliest tab.
     */
    private final List<TabView> tabs = new ArrayList<>();
    /**
     * Stays null until a tab is chosen; while it is null, no tab is styled as filtered.
     */
    private TabView filteredTab;
    /**
     * Only View.VISIBLE shows the underline, so INVISIBLE and GONE both hide it.
     */
    private int indicatorVisibility = View.VISIBLE;

    public HealthFiterSortView(Context context) {
        this(context, null);
    }

    public HealthFiterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabView addTab(CharSequence title) {
        TabView tab = new TabView(getContext());
        tab.setText(title);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabs.add(tab);
        // The tab was just created, so it can't equal filteredTab and gets the plain style here,
        // with the current indicator setting.
        tab.update(tab == filteredTab, indicatorVisibility == View.VISIBLE);
        return tab;
    }

    /**
     * The first tab added with this title, or null.
     */
    public TabView findTab(CharSequence title) {
        for (TabView tab : tabs) {
            // Compares the String form of the title with each tab's current text. A null title
            // throws here.
            if (title.toString().contentEquals(tab.getText())) {
                return tab;
            }
        }
        return null;
    }

    public TabView getFilteredTab() {
        return filteredTab;
    }

    public void setFilteredTab(TabView tab) {
        filteredTab = tab;
        updateTabs();
    }

    public void setTabIncatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        updateTabs();
    }

    /**
     * Restyles every tab, so the previously filtered tab loses its bold text and underline when
     * another one is chosen.
     */
    private void updateTabs() {
        for (TabView tab : tabs) {
            tab.update(tab == filteredTab, indicatorVisibility == View.VISIBLE);
        }
    }

    public static class TabView extends TextView {
        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean showIndicator;

        public TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setClickable(true);
            int padding = getResources().getDimensionPixelSize(R.dimen.filter_tab_padding);
            setPadding(padding, padding, padding, padding);
            setTextColor(getResources().getColor(R.color.filter_tab_text, null));
            indicatorPaint.setColor(getResources().getColor(R.color.filter_tab_selected, null));
        }

        @Override
        public boolean performClick() {
            ((HealthFiterSortView) getParent()).setFilteredTab(this);
            return super.performClick();
        }

        void update(boolean filtered, boolean indicatorVisible) {
            setSelected(filtered);
            setTypeface(null, filtered ? Typeface.BOLD : Typeface.NORMAL);
            setTextColor(getResources().getColor(filtered ? R.color.filter_tab_selected : R.color.filter_tab_text, null));
            // The underline needs both flags; invalidate below makes onDraw repaint with the new
            // value.
            showIndicator = filtered && indicatorVisible;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (showIndicator) {
                float height = getResources().getDimension(R.dimen.filter_tab_indicator_height);
                // The underline covers the middle third of the bottom edge. For a 90 px wide tab
                // the inset is 30, so it spans x 30 to 60.
                float inset = getWidth() / 3f;
                canvas.drawRect(inset, getHeight() - height, getWidth() - inset, getHeight(), indicatorPaint);
            }
        }
    }
}
