/*
 * Holds a filter sort view, a scroll view, a tab layout and a title bar view for a subclass to
 * supply. DevicesContentBinding uses this type for its included layout's binding.
 */
package heart.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.mi.zenvetor.heart.view.HeartTitleBarAlphaView;
import com.xiaomi.fitness.baseui.view.HealthFiterSortView;

public abstract class SortTabsBinding extends ViewDataBinding {
  public final HealthFiterSortView filterSortView;
  public final NestedScrollView scrollView;
  public final TabLayout tabLayout;
  public final HeartTitleBarAlphaView titleBarView;

  /**
   * Only assigns the four views passed in.
   */
  public SortTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HealthFiterSortView filterSortView, NestedScrollView scrollView, TabLayout tabLayout,
      HeartTitleBarAlphaView titleBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterSortView = filterSortView;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.titleBarView = titleBarView;
  }
}
