/*
 * Abstract binding for the chart layout, holding its title view and chart recycler, plus static
 * factories that inflate that layout. The short inflate fills in DataBindingUtil's default binding
 * component and delegates to the four-argument form. That form calls
 * ViewDataBinding.inflateInternal with LayoutRes.chart and returns the binding created for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.view.BloodPressureChartRecyclerView;
import com.mi.zenvetor.bloodpressure.view.BloodPressureTitle;

import resources.LayoutRes;

public abstract class ChartBinding extends ViewDataBinding {
  public final BloodPressureTitle titleView;

  public final BloodPressureChartRecyclerView chartRecycler;

  public ChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BloodPressureTitle titleView, BloodPressureChartRecyclerView chartRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.chartRecycler = chartRecycler;
  }

  public static ChartBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed through unchanged; with false the caller adds the returned root view
    // to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChartBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The generic result is inferred as ChartBinding, so LayoutRes.chart must map to a
    // ChartBinding subclass or the call fails with a ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.chart, root, attachToRoot, component);
  }
}
