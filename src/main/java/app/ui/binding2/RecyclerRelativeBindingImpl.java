/*
 * Binds a layout whose RelativeLayout root holds the RecyclerView with the id recyclerView, and
 * feeds that view to RecyclerBaseBinding. Construction maps the views into two slots, casts slot 1
 * to the RecyclerView and slot 0 to relativeLayout, clears the root's tag, registers the root and
 * calls invalidateAll(). After that, dirtyFlags is 1 after each invalidateAll() and 0 after each
 * executeBindings().
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import miuix.recyclerview.widget.RecyclerView;

import app.sleep.ViewIds;

public class RecyclerRelativeBindingImpl extends RecyclerBaseBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.recyclerView, 1);
  }

  // views
  public final RelativeLayout relativeLayout;

  /**
   * Starts at -1, so every bit is set and hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  public long dirtyFlags = -1;

  public RecyclerRelativeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RecyclerRelativeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
    );
    this.relativeLayout = (RelativeLayout) bindings[0];
    this.relativeLayout.setTag(null);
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
      // Overwrites whatever value is there, including the starting -1, with 1 before asking for a
      // rebind.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id; nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
