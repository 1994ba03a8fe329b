/*
 * Binds a layout whose root view is itself the ViewPager2. With no includes and no id map,
 * mapBindings fills only slot 0 with the root, which becomes pager. A dirty flag is set by
 * invalidateAll and cleared by executeBindings; nothing else is bound.
 */
package heart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PagerContentBinding extends PagerBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Null because no view is located by id; the pager is found as the tagged root.
   */
  public static final SparseIntArray viewsWithIds = null;

  public long mDirtyFlags = -1L;

  public PagerContentBinding(DataBindingComponent bindingComponent, View root) {
    // One slot, for the root pager.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  public PagerContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.viewpager2.widget.ViewPager2) bindings[0]
      );
    // The pager is the root, so clearing its plain tag here comes before setRootTag attaches this
    // binding to it.
    this.pager.setTag(null);
        setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Accepts any id, stores nothing and returns true.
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
      // Resets the flag only.
      mDirtyFlags = 0;
    }
  }
}
