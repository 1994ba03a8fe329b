/*
 * Holds the views of a heart detail screen and a view model reference for a subclass to set. The
 * views are two container layouts, a title view, three dividers, a chart list and the scroll view.
 * There are no inflate helpers, so a subclass supplies every view through the constructor.
 */
package heart.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.zenvetor.fitness.view.DataTitleView;
import com.mi.zenvetor.heart.viewmodel.HeartViewModel;
import com.xiaomi.fitness.chart.view.LineChartRecyclerView;

public abstract class HeartDetailBinding2 extends ViewDataBinding {
  /**
   * Null until a subclass's setViewModel stores a value; nothing here reads it.
   */
  public HeartViewModel mViewModel;

  public final LinearLayout containerDataOverview;
  public final LinearLayout containerRateDistribution;
  public final DataTitleView titleView;
  public final View dividerOne;
  public final View dividerTwo;
  public final View dividerThree;
  public final LineChartRecyclerView chartList;
  public final NestedScrollView scrollView;

  /**
   * Only stores the views; dividerOne, dividerTwo and dividerThree are kept apart so callers can
   * reach each one.
   */
  public HeartDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerDataOverview, LinearLayout containerRateDistribution, DataTitleView titleView, View dividerOne, View dividerTwo, View dividerThree,
      LineChartRecyclerView chartList, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDataOverview = containerDataOverview;
    this.containerRateDistribution = containerRateDistribution;
    this.titleView = titleView;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.chartList = chartList;
    this.scrollView = scrollView;
  }
}
