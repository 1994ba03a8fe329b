/*
 * Concrete binding for the recycler layout. It finds the RecyclerView by id, passes it to
 * RecyclerBinding and keeps the root LinearLayout itself. After construction it marks itself dirty
 * and requests a pass. That pass only clears the dirty flag, because no variables or observed
 * fields are handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.ViewIds;

public class RecyclerBindingImpl extends RecyclerBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * One id is listed, so slots 0 (root) and 1 (recycler_view) make up the array.
   */
  public static final SparseIntArray sViewsWithIds;

  // View ids and their slots in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.recycler_view, 1);
  }

  public final LinearLayout rootLayout;

  public long mDirtyFlags;

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A size of 2 covers slot 0 for the root and slot 1 for recycler_view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must hold a RecyclerView, or this cast fails while the binding is being built.
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
    mDirtyFlags = -1;
    rootLayout = (LinearLayout) bindings[0];
    // Clearing the tag here, then calling setRootTag on root, stores this binding where the
    // library looks it up from the view.
    rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so hasPendingBindings is true until the first pass clears it.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int localFieldId, Object variable) {
    // Returns true for any id without keeping the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
