/*
 * Holds the views of a chart layout, which are a double-line chart view and its linear container,
 * plus a view model reference that subclasses fill in. The constructor passes the binding
 * component, root and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.MainViewModel;
import com.mi.zenvetor.bloodpressure.view.BloodPressureDoubleLineChartView;

public abstract class BloodPressureChartBaseBinding extends ViewDataBinding {
  public final BloodPressureDoubleLineChartView lineChartView;

  public final LinearLayout chartContainer;

  public MainViewModel viewModel;

  public BloodPressureChartBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BloodPressureDoubleLineChartView lineChartView,
      LinearLayout chartContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineChartView = lineChartView;
    this.chartContainer = chartContainer;
  }
}
