/*
 * Concrete binding for the chart layout. The first constructor has mapBindings scan the root into
 * a 2-slot array, and the second casts slot 0 to the container and slot 1 to the chart view.
 * dirtyFlags records pending work: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero. setVariable takes only the main
 * view model id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.MainViewModel;
import com.mi.zenvetor.bloodpressure.view.BloodPressureDoubleLineChartView;

import resources.BindingVariables;

public class BloodPressureChartBinding extends BloodPressureChartBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 must match the bindings[1] cast in the constructor; the root takes slot 0, which is
    // why mapBindings is sized 2.
    sViewsWithIds.put(resources.ViewIds.lineChartView, 1);
  }

  /**
   * Starting at -1, with all bits set, makes the binding read as pending even before the
   * constructor's invalidateAll runs.
   */
  public long dirtyFlags = -1L;

  public BloodPressureChartBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public BloodPressureChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BloodPressureDoubleLineChartView) bindings[1]
        , (LinearLayout) bindings[0]
        );
    this.chartContainer.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
          dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2L is the only bit this class sets, and executeBindings clears it back to 0 without
      // writing to any view.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observable is tracked and every change is
    // reported as unhandled.
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false, so the caller learns the variable was not taken.
    if (variableId == BindingVariables.mainViewModel) {
      setViewModel((MainViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Only stores the reference; it neither changes dirtyFlags nor requests a rebind.
   */
  public void setViewModel(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }

}
