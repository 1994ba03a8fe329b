/*
 * Binds the sort-tabs layout, whose root is a LinearLayoutCompat in slot 0, and passes its four
 * id-mapped views to SortTabsBinding. mapBindings fills 5 slots from viewsWithIds. As the child
 * binding in DevicesContentBinding, this binding's invalidateAll, hasPendingBindings and
 * executeBindings are also reached through the parent.
 */
package heart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SortTabsContentBinding extends SortTabsBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Slots 1 to 4 come from ids; slot 0 is the tagged root.
    viewsWithIds.put(res.IdRes.sortFilterView, 1);
    viewsWithIds.put(res.IdRes.sortTabLayout, 2);
    viewsWithIds.put(res.IdRes.sortTitleBar, 3);
    viewsWithIds.put(res.IdRes.sortScrollView, 4);
  }
  // views
  public final LinearLayoutCompat rootLayout;

  public long mDirtyFlags = -1L;

  public SortTabsContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  public SortTabsContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows the superclass parameters. sortScrollView is registered under 4, so
    // bindings[4] becomes scrollView, placed second; the tab layout is slot 2 and the title bar
    // slot 3.
    super(bindingComponent, root, 0, (com.xiaomi.fitness.baseui.view.HealthFiterSortView) bindings[1],
        (androidx.core.widget.NestedScrollView) bindings[4],
        (com.google.android.material.tabs.TabLayout) bindings[2],
        (com.mi.zenvetor.heart.view.HeartTitleBarAlphaView) bindings[3]
      );
    // The root is kept only here, since SortTabsBinding has no field for it; its tag is cleared
    // before setRootTag.
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
        setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit of value 1; any nonzero value is pending.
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
      // Every id returns true and no value is kept.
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
      // Only the flag is cleared.
      mDirtyFlags = 0;
    }
  }
}
