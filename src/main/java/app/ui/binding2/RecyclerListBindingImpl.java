/*
 * Binds the recyclerList layout: a LinearLayout root, stored in linearLayout, that holds a
 * RecyclerView with the id listRecyclerView. mapBindings fills a two-slot array, with the root at
 * 0 and the RecyclerView at 1. The second constructor casts both slots, then clears the root's tag
 * and calls invalidateAll(). dirtyFlags is the only mutable state, and it is read and written
 * inside synchronized(this).
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.sleep.ViewIds;

public class RecyclerListBindingImpl extends RecyclerListBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps listRecyclerView to slot 1, which the constructor reads as bindings[1] for the
    // inherited recyclerView field.
    sViewsWithIds.put(ViewIds.listRecyclerView, 1);
  }

  // views
  public final LinearLayout linearLayout;

  public long dirtyFlags = -1;

  public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
    );
    this.linearLayout = (LinearLayout) bindings[0];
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
      // Read under the same lock that executeBindings() and invalidateAll() use to write the flags.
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
    // Reports success for any id but keeps nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
