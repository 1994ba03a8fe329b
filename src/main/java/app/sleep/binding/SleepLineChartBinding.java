/*
 * Exposes the views of a sleep line chart layout as final fields, stored once by the constructor
 * from views that SleepLineChartBindingImpl resolves. Nothing in the binding writes to them;
 * callers fill the header texts, chart title and bar chart directly.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.mi.sleep_research.view.BelvaViaLineChartTitle;
import com.xiaomi.fitness.chart.view.BarChartRecyclerView;

public abstract class SleepLineChartBinding extends ViewDataBinding {
  public final BelvaViaLineChartTitle chartTitle;

  public final LinearLayout chartContainer;

  public final BarChartRecyclerView barChart;

  /**
   * A plain View with no subtype, so only generic View methods are available on it.
   */
  public final View divider;

  public final RelativeLayout headerLayout;

  public final TextView headerRight;

  public final TextView sleepTimeValue;

  public final TextView headerTitle;

  public final TextView sleepTimeUnit;

  public final TextView sleepTimeText;

  public final TextView sleepTimDes;

  /**
   * The layout's root view; the implementation takes it from slot 0 of its bindings array.
   */
  public final NestedScrollView scrollView;

  /**
   * Parameter order must match the casts in SleepLineChartBindingImpl's constructor.
   */
  public SleepLineChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BelvaViaLineChartTitle chartTitle, LinearLayout chartContainer,
      BarChartRecyclerView barChart, View divider, RelativeLayout headerLayout,
      TextView headerRight, TextView sleepTimeValue, TextView headerTitle, TextView sleepTimeUnit,
      TextView sleepTimeText, TextView sleepTimDes, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartTitle = chartTitle;
    this.chartContainer = chartContainer;
    this.barChart = barChart;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.headerRight = headerRight;
    this.sleepTimeValue = sleepTimeValue;
    this.headerTitle = headerTitle;
    this.sleepTimeUnit = sleepTimeUnit;
    this.sleepTimeText = sleepTimeText;
    this.sleepTimDes = sleepTimDes;
    this.scrollView = scrollView;
  }
}
