/*
 * Exposes four views as final fields assigned once in the constructor: a HealthFiterSortView, a
 * NestedScrollView, a TabLayout and a SleepTitleBarAlphaView. It defines no static inflate method.
 * TabBarBindingImpl is the subclass that fills the fields from a mapped view array.
 */
package app.ui.binding2;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.mi.zenvetor.sleep.base.SleepTitleBarAlphaView;
import com.xiaomi.fitness.baseui.view.HealthFiterSortView;

public abstract class TabBarBinding extends ViewDataBinding {

  public final HealthFiterSortView filterSortView;

  public final NestedScrollView nestedScrollView;

  public final TabLayout tabLayout;

  public final SleepTitleBarAlphaView titleBarAlphaView;

  public TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HealthFiterSortView filterSortView, NestedScrollView nestedScrollView, TabLayout tabLayout,
      SleepTitleBarAlphaView titleBarAlphaView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterSortView = filterSortView;
    this.nestedScrollView = nestedScrollView;
    this.tabLayout = tabLayout;
    this.titleBarAlphaView = titleBarAlphaView;
  }
}
