/*
 * Binds a layout whose LinearLayoutCompat root, kept in toolbarLayout, holds the four views
 * exposed by TabBarBinding. The first constructor maps the tree into five slots. The second casts
 * slots 1 to 4 into the inherited fields and slot 0 into toolbarLayout, then registers the root
 * and calls invalidateAll(). dirtyFlags then switches between 1 and 0 under synchronized(this),
 * and executeBindings() never updates a view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.mi.zenvetor.sleep.base.SleepTitleBarAlphaView;
import com.xiaomi.fitness.baseui.view.HealthFiterSortView;

import app.sleep.ViewIds;

public class TabBarBindingImpl extends TabBarBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The order of the put calls does not matter; the values do. For example, nestedScrollView is
    // mapped to 4 even though it is the second constructor argument.
    sViewsWithIds.put(ViewIds.filterSortView, 1);
    sViewsWithIds.put(ViewIds.tabLayout, 2);
    sViewsWithIds.put(ViewIds.titleBarAlphaView, 3);
    sViewsWithIds.put(ViewIds.nestedScrollView, 4);
  }

  // views
  public final LinearLayoutCompat toolbarLayout;

  public long dirtyFlags = -1;

  public TabBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 5 slots are the root plus ids 1 through 4.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public TabBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (HealthFiterSortView) bindings[1]
        , (NestedScrollView) bindings[4]
        , (TabLayout) bindings[2]
        , (SleepTitleBarAlphaView) bindings[3]
    );
    this.toolbarLayout = (LinearLayoutCompat) bindings[0];
    // The root's tag is cleared before setRootTag(root) is called.
    this.toolbarLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is reported as set, though nothing is kept.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
