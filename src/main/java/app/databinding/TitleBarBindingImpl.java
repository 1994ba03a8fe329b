/*
 * Concrete binding for title_bar. It finds the title bar and content frame by id, passes them to
 * TitleBarBinding and keeps the root LinearLayout. The construction order is mapBindings, the
 * super constructor, moving the tag from the layout to this binding, then invalidateAll. With no
 * variables to apply, the binding lifecycle reduces to setting and clearing one dirty flag under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;

import res.ViewIds;

public class TitleBarBindingImpl extends TitleBarBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * title_bar takes slot 1 and content_frame slot 2. Slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  // View ids and their slots in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.title_bar, 1);
    sViewsWithIds.put(ViewIds.content_frame, 2);
  }

  public final LinearLayout rootLayout;

  public long mDirtyFlags;

  public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots hold the root plus the two listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass wants contentFrame first, so slot 2 is passed before slot 1. Swapping them
    // would make the casts fail, because the two views have different types.
    super(bindingComponent, root, 0, (FrameLayout) bindings[2], (DataTitleBarView) bindings[1]);
    mDirtyFlags = -1;
    // Slot 0 must be a LinearLayout for this cast to hold.
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag and requests a pass, so hasPendingBindings stays true until executeBindings
    // runs.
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
    // Reports any id as set but keeps no value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
