/*
 * Binds a layout made of a single ViewPager2. sViewsWithIds is null, so mapBindings fills one slot
 * with the root, and that slot becomes viewPager. After clearing the root's tag and registering
 * the root, the constructor calls invalidateAll(), which sets dirtyFlags to 1 until
 * executeBindings() sets it to 0.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerBindingImpl extends ViewPagerBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts at -1, with all bits set; the constructor's invalidateAll() replaces it with 1 before
   * the binding is returned.
   */
  public long dirtyFlags = -1;

  public ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ViewPager2) bindings[0]
    );
    this.viewPager.setTag(null);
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
