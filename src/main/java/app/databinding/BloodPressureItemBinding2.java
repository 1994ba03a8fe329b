/*
 * Concrete binding for the item layout. mapBindings fills a 3-slot array from the root, with the
 * relative layout at slot 0 and the two text views at the slots set in sViewsWithIds, and the
 * constructor casts them into the base fields. No view values are bound here, so executeBindings
 * only clears dirtyFlags, and setVariable accepts every id without keeping anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BloodPressureItemBinding2 extends BloodPressureItemBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The subtitle goes to slot 1 and the title to slot 2, so the constructor passes bindings[2]
    // before bindings[1] to match the base order of title, then subtitle.
    sViewsWithIds.put(resources.ViewIds.subtitleText, 1);
    sViewsWithIds.put(resources.ViewIds.titleText, 2);
  }

  public long dirtyFlags = -1L;

  public BloodPressureItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public BloodPressureItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.contentLayout.setTag(null);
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
      // 1L is the only bit used, since this binding holds no variable; any nonzero value keeps
      // hasPendingBindings true until executeBindings runs.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

}
