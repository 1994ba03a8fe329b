/*
 * Binds the heart detail layout and accepts one variable, the view model. mapBindings fills 9
 * slots: the scroll view root at 0, three tagged containers at 1 to 3, and five id-mapped views at
 * 4 to 8. setVariable sends the viewModel id to setViewModel, which only stores the reference.
 * executeBindings clears the dirty flag and reads nothing, so no view is updated from the model
 * here.
 */
package heart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.heart.viewmodel.HeartViewModel;

public class HeartDetailContentBinding extends HeartDetailBinding2 {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // The dividers are numbered in reverse: dividerThree at 4, dividerTwo at 5, dividerOne at 6.
    viewsWithIds.put(res.IdRes.heartDetailDividerThree, 4);
    viewsWithIds.put(res.IdRes.heartDetailDividerTwo, 5);
    viewsWithIds.put(res.IdRes.heartDetailDividerOne, 6);
    viewsWithIds.put(res.IdRes.heartDetailTitleView, 7);
    viewsWithIds.put(res.IdRes.heartDetailChartList, 8);
  }
  // views
  public final FrameLayout frameContainer;

  public long mDirtyFlags = -1L;

  public HeartDetailContentBinding(DataBindingComponent bindingComponent, View root) {
    // 9 slots: root, three tagged containers and five id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  public HeartDetailContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The scroll view from slot 0 is the root. The dividers are taken from slots 6, 5 and 4 so
    // that the names line up with the id map.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1],
        (android.widget.LinearLayout) bindings[2],
        (com.zenvetor.fitness.view.DataTitleView) bindings[7],
        (android.view.View) bindings[6],
        (android.view.View) bindings[5],
        (android.view.View) bindings[4],
        (com.xiaomi.fitness.chart.view.LineChartRecyclerView) bindings[8],
        (androidx.core.widget.NestedScrollView) bindings[0]
      );
    this.containerDataOverview.setTag(null);
    this.containerRateDistribution.setTag(null);
    // frameContainer has no field in the base class, so this class keeps it itself.
    this.frameContainer = (android.widget.FrameLayout) bindings[3];
    this.frameContainer.setTag(null);
    this.scrollView.setTag(null);
        setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Uses the bit with value 2, where sibling bindings use 1; any nonzero value still counts as
      // pending.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only res.BR.viewModel is accepted. Other ids return false, telling the caller this binding
    // has no such variable.
    if (res.BR.viewModel == variableId) {
      // The cast throws ClassCastException if the value is not a HeartViewModel.
      setViewModel((HeartViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setViewModel(HeartViewModel ViewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
