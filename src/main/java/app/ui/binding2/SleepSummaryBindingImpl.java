/*
 * Builds the sleep summary binding from a four-slot array. Slot 0 is the outer LinearLayout root,
 * and slots 1 to 3 hold the inner layout and the two text views mapped by id. With no variables or
 * observable fields, the dirty flag only records whether a rebind is due after invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.sleep.ViewIds;

public class SleepSummaryBindingImpl extends SleepSummaryBinding {
  public static final IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The inner root_layout is slot 1, a different view from the outer root kept in slot 0.
    sViewsWithIds.put(ViewIds.root_layout, 1);
    sViewsWithIds.put(ViewIds.first_text, 2);
    sViewsWithIds.put(ViewIds.second_text, 3);
  }

  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public SleepSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public SleepSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (LinearLayout) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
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
        // Marks a rebind as pending so hasPendingBindings reports true until executeBindings
        // resets the flag to 0.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as set without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
