/*
 * Concrete binding for a tip row built on DividerItemBase. mapBindings fills a 4-slot array with
 * the root relative layout at slot 0 and the text, icon and divider views at the slots from
 * sViewsWithIds. The constructor passes these to the base in divider, icon, root, text order.
 * invalidateAll sets dirtyFlags and executeBindings clears it, and setVariable accepts every id
 * without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class BloodPressureTipBinding extends DividerItemBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tipText, 1);
    sViewsWithIds.put(ViewIds.tipIcon, 2);
    // These slot numbers decide which bindings index each view lands in, so changing one means
    // changing the matching cast in the constructor: text is 1, icon 2 and divider 3.
    sViewsWithIds.put(ViewIds.divider, 3);
  }

  public long dirtyFlags = -1L;

  public BloodPressureTipBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public BloodPressureTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (AppCompatImageView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[1]
        );
    this.containerLayout.setTag(null);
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
      // Only bit 1L is ever set, because this binding keeps no variables whose changes would need
      // their own flags.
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
    // Returns true for any id even though nothing is kept, so callers never see a variable
    // rejected.
    return true;
  }

}
