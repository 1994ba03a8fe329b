/*
 * Holds four views of a tabbed page as final fields: a filter-and-sort view, a nested scroll view,
 * a tab layout and a title bar view. A subclass sets them once, from the views it has located.
 */
package app.sleep.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.mi.sleep_research.base.SleepTitleBarAlphaView;
import com.xiaomi.fitness.baseui.view.HealthFiterSortView;

public abstract class TabPageBinding extends ViewDataBinding {

    @NonNull
    public final HealthFiterSortView filterView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final SleepTitleBarAlphaView titleBarView;

    /**
     * The parameters run filterView, scrollView, tabLayout, titleBarView. Each is stored
     * unchanged, and a null is kept as is.
     */
    public TabPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HealthFiterSortView filterView, NestedScrollView scrollView, TabLayout tabLayout,
            SleepTitleBarAlphaView titleBarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterView = filterView;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.titleBarView = titleBarView;
    }
}
