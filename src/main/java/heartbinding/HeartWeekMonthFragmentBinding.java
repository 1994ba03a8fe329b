/*
 * Binding for the heart week and month fragment layout, where only the root LinearLayout is
 * mapped. With no variables and no observed fields, its lifecycle is limited to setting one dirty
 * bit in invalidateAll and clearing it in executeBindings.
 */
package heartbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeartWeekMonthFragmentBinding extends ViewDataBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  public final android.widget.LinearLayout rootLayout;

  /**
   * Starts at -1 until the constructor calls invalidateAll. After that it is 1 while a rebind is
   * pending and 0 once executeBindings has run.
   */
  public long mDirtyFlags = -1L;

  public HeartWeekMonthFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // The array has one slot because sViewsWithIds is null and only the root is mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public HeartWeekMonthFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
