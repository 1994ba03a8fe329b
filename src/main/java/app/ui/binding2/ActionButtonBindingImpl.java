/*
 * Builds the button binding from an inflated layout. mapBindings fills a two-slot array: the root
 * LinearLayout goes in slot 0, and the view listed in sViewsWithIds goes in slot 1. The
 * constructor then hands that button to the base class. No variables or observable fields are
 * bound, so the dirty flag only records whether a rebind is pending.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.sleep.ViewIds;

public class ActionButtonBindingImpl extends ActionButtonBinding {
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array; action_button lands in slot 1, which the
   * constructor casts to Button.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.action_button, 1);
  }

  public final LinearLayout mboundView0;

  /**
   * Starts at -1 with all bits set. invalidateAll in the constructor sets it to 1, and it returns
   * to 0 only in executeBindings.
   */
  public long mDirtyFlags = -1L;

  public ActionButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (Button) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root view's tag, then setRootTag attaches this binding to the root so it can be
    // looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
