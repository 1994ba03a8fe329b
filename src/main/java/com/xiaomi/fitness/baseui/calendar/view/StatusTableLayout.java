/*
 * Adds click handling and a current-position index on top of HealthFiterSortView's tabs, and
 * highlights tabs through the inherited setFilteredTab.
 */
package com.xiaomi.fitness.baseui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import com.xiaomi.fitness.baseui.view.HealthFiterSortView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab row that keeps a current tab: a tap on another tab makes it current and reports
 * onTabSelect, a tap on the current one reports onTabReselect.
 */
public class StatusTableLayout extends HealthFiterSortView {
    private final List<TabView> tabViews = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener tabSelectListener;

    public StatusTableLayout(Context context) {
        this(context, null);
    }

    public StatusTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TabView addTab(CharSequence title) {
        TabView tab = super.addTab(title);
        // Positions follow the order of insertion. Because currentTab starts at 0, the first tab
        // added is highlighted.
        final int position = tabViews.size();
        tabViews.add(tab);
        tab.setOnClickListener(v -> onTabClick(position));
        // A setCurrentTab call made before this tab existed takes effect here.
        if (position == currentTab) {
            setFilteredTab(tab);
        }
        return tab;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        // An out-of-range position is still stored but highlights nothing. This path reports no
        // listener event; only taps do.
        if (position >= 0 && position < tabViews.size()) {
            setFilteredTab(tabViews.get(position));
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    private void onTabClick(int position) {
        // A tap on the current tab leaves the state unchanged and only reports a reselect.
        if (position == currentTab) {
            if (tabSelectListener != null) {
                tabSelectListener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelect(position);
            }
        }
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }
}
