/*
 * Finds the chart-pair views in an inflated tree and passes them, cast, to ChartPairBinding.
 * mapBindings fills an 8-slot array: the root ConstraintLayout at 0, and the seven id-mapped views
 * at the numbers given in viewsWithIds. A dirty flag is set by invalidateAll and cleared by
 * executeBindings. Nothing is bound from data.
 */
package heart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChartPairContentBinding extends ChartPairBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(res.IdRes.chartPairTitleText, 1);
    viewsWithIds.put(res.IdRes.chartPairLeftIcon, 2);
    viewsWithIds.put(res.IdRes.chartPairLeftValueText, 3);
    viewsWithIds.put(res.IdRes.chartPairRightIcon, 4);
    viewsWithIds.put(res.IdRes.chartPairRightValueText, 5);
    viewsWithIds.put(res.IdRes.chartPairLeftChart, 6);
    viewsWithIds.put(res.IdRes.chartPairRightChart, 7);
  }
  // views
  public final ConstraintLayout rootLayout;

  /**
   * Begins as -1 so the binding counts as pending from construction; guarded by the lock on this.
   */
  public long mDirtyFlags = -1L;

  public ChartPairContentBinding(DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root plus seven id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  public ChartPairContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. rightIcon comes from slot 4
    // and leftValueText from slot 3, matching chartPairRightIcon→4 and chartPairLeftValueText→3
    // above.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1],
        (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[4],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[5],
        (com.github.mikephil.charting.charts.LineChart) bindings[6],
        (com.github.mikephil.charting.charts.LineChart) bindings[7]
      );
    // The root is in slot 0 because it was found by its binding tag rather than an id. Its tag is
    // cleared before setRootTag records this binding on root.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
        setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value means pending; 1 is the only bit used.
      mDirtyFlags = 1L;
    }
    // Schedules executeBindings outside the lock.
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
      // Returns true for every id without storing the value.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so every change returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flag; no view is changed.
      mDirtyFlags = 0;
    }
  }
}
