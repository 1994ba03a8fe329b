/*
 * Binds the multiView layout. Its root LinearLayout is kept in rootLayout, and its seven id-mapped
 * children fill the inherited fields. The two-argument constructor maps the view tree into an
 * eight-slot array and hands it to the three-argument one, which casts each slot, clears the root
 * tag, registers the root and calls invalidateAll(). Rebinding only toggles dirtyFlags, because
 * executeBindings() writes nothing to the views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.sleep.ViewIds;

public class MultiViewBindingImpl extends MultiViewBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each index is the slot where mapBindings places that view, and the constructor below must
    // read the same index: containerLayout is at 1 and nameView is at 7.
    sViewsWithIds.put(ViewIds.containerLayout, 1);
    sViewsWithIds.put(ViewIds.valueView, 2);
    sViewsWithIds.put(ViewIds.iconView, 3);
    sViewsWithIds.put(ViewIds.contentLayout, 4);
    sViewsWithIds.put(ViewIds.arrowView, 5);
    sViewsWithIds.put(ViewIds.timeView, 6);
    sViewsWithIds.put(ViewIds.nameView, 7);
  }

  // views
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  public MultiViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 8 covers slot 0 for the root plus indices 1 through 7 from sViewsWithIds.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public MultiViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[4]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Set to 1 before requestRebind() runs, so hasPendingBindings() returns true from then until executeBindings() resets it to 0.
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id without storing the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
