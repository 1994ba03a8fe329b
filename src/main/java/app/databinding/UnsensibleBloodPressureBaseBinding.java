/*
 * Holds the views of a blood pressure screen: a scroll root, a bar chart with its frame container,
 * day, week and month circadian rhythm views, a color bar, two title views, summary and detail
 * layouts, and several text and icon views. It also holds a view model reference that subclasses
 * store. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then assigns each view argument to its final field in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.zenvetor.fitness.view.DataTitleView;
import com.mi.zenvetor.bloodpressure.view.ColorBarView;
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureCircadianrhythmDayView;
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureCircadianrhythmMonthView;
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureCircadianrhythmWeekView;
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureTitleView;
import com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel;
import com.xiaomi.fitness.chart.view.BarChartRecyclerView;

public abstract class UnsensibleBloodPressureBaseBinding extends ViewDataBinding {
  public final BarChartRecyclerView barChartView;

  public final FrameLayout chartContainer;

  /**
   * Day, month and week arrive as consecutive parameters in that order, but
   * UnsensibleBloodPressureBinding2 maps them to slots 15, 17 and 16, so its casts follow
   * parameter order, not slot order.
   */
  public final UnsensibleBloodPressureCircadianrhythmDayView dayView;

  public final UnsensibleBloodPressureCircadianrhythmMonthView monthView;

  public final UnsensibleBloodPressureCircadianrhythmWeekView weekView;

  public final ColorBarView colorBarView;

  /**
   * In UnsensibleBloodPressureBinding2 this is the root view, taken from slot 0, and the one whose
   * tag it clears.
   */
  public final NestedScrollView scrollView;

  public final DataTitleView dataTitleView;

  public final LinearLayout summaryLayout;

  public final ImageView iconImage;

  public final LinearLayout detailLayout;

  public final TextView topText;

  public final TextView middleText;

  public final TextView bottomText;

  /**
   * Left and right share one type, so swapping their arguments would compile yet bind each field
   * to the other view.
   */
  public final UnsensibleBloodPressureTitleView leftTitleView;

  public final UnsensibleBloodPressureTitleView rightTitleView;

  public final ImageView footerIcon;

  public final TextView footerText;

  /**
   * Neither final nor set by the constructor, it stays null until a subclass setter assigns it.
   */
  public UnsensibleBloodpressureViewModel viewModel;

  /**
   * Several parameters share a type (three TextViews, two LinearLayouts, two ImageViews, two title
   * views), so a subclass that orders its casts wrongly still compiles but puts views into the
   * wrong fields.
   */
  public UnsensibleBloodPressureBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarChartRecyclerView barChartView, FrameLayout chartContainer,
      UnsensibleBloodPressureCircadianrhythmDayView dayView,
      UnsensibleBloodPressureCircadianrhythmMonthView monthView,
      UnsensibleBloodPressureCircadianrhythmWeekView weekView, ColorBarView colorBarView,
      NestedScrollView scrollView, DataTitleView dataTitleView, LinearLayout summaryLayout,
      ImageView iconImage, LinearLayout detailLayout, TextView topText, TextView middleText,
      TextView bottomText, UnsensibleBloodPressureTitleView leftTitleView,
      UnsensibleBloodPressureTitleView rightTitleView, ImageView footerIcon, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChartView = barChartView;
    this.chartContainer = chartContainer;
    this.dayView = dayView;
    this.monthView = monthView;
    this.weekView = weekView;
    this.colorBarView = colorBarView;
    this.scrollView = scrollView;
    this.dataTitleView = dataTitleView;
    this.summaryLayout = summaryLayout;
    this.iconImage = iconImage;
    this.detailLayout = detailLayout;
    this.topText = topText;
    this.middleText = middleText;
    this.bottomText = bottomText;
    this.leftTitleView = leftTitleView;
    this.rightTitleView = rightTitleView;
    this.footerIcon = footerIcon;
    this.footerText = footerText;
  }
}
