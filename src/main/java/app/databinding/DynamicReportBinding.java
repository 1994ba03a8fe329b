/*
 * Abstract binding base for the dynamic report layout, holding a recycler view, an empty-state
 * text and the mViewModel field that a subclass fills through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureReportViewModel;

public abstract class DynamicReportBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView emptyText;

  /**
   * Null until a view model is set.
   */
  public DynamicBloodpressureReportViewModel mViewModel;

  public DynamicReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
