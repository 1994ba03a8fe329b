/*
 * Binds a layout of two texts inside a container LinearLayout, which itself sits in a root
 * LinearLayout. mapBindings fills 4 slots: the root at 0, and the container and both texts at the
 * ids' numbers 1 to 3. A dirty flag is set by invalidateAll and cleared by executeBindings;
 * nothing is bound from data.
 */
package heart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwoTextContentBinding extends TwoTextBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(res.IdRes.twoTextContainer, 1);
    viewsWithIds.put(res.IdRes.twoTextFirst, 2);
    viewsWithIds.put(res.IdRes.twoTextSecond, 3);
  }
  // views
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public TwoTextContentBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: root, container and the two texts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  public TwoTextContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // container comes from slot 1 (twoTextContainer) and is a separate view from the root in slot
    // 0. firstText is slot 2 and secondText slot 3.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3]
      );
    // The root is kept only here, because TwoTextBinding has no field for it.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Its tag is cleared before setRootTag attaches this binding to root.
    this.rootLayout.setTag(null);
        setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending.
      mDirtyFlags = 1L;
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
      // Returns true for every id and stores nothing.
      return true;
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
      // Clearing the flag is all this rebind does.
      mDirtyFlags = 0;
    }
  }
}
