/*
 * Binds a layout whose root is a LinearLayout holding one TextView. The first constructor maps the
 * view tree into a two-slot array, and the second casts those slots into the base fields and then
 * marks the binding dirty. dirtyFlags, read and written inside synchronized(this), is the only
 * state: invalidateAll() sets it, executeBindings() clears it, and hasPendingBindings() reports
 * whether it is nonzero.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.sleep.ViewIds;

public class LinearTextBindingImpl extends LinearTextBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is taken by the root, so the only id-mapped view, the TextView, goes to slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.textView, 1);
  }

  public long dirtyFlags = -1;

  public LinearTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public LinearTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
    );
    this.linearLayout.setTag(null);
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
