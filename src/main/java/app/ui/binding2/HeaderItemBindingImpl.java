/*
 * Wires the header item layout's views into the base binding. mapBindings walks the inflated tree
 * into a four-slot array using the id-to-slot table. The constructor then casts those slots into
 * the base class's fields. No data is bound, so executeBindings only clears the dirty state that
 * invalidateAll sets.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.sleep.ViewIds;

public class HeaderItemBindingImpl extends HeaderItemBinding {
  public static final IncludedLayouts sIncludes = null;

  /**
   * Slot numbers do not follow field order: subtitle is slot 1, icon slot 2, title slot 3, and the
   * constructor's casts must match these.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.subtitle_text, 1);
    sViewsWithIds.put(ViewIds.icon_view, 2);
    sViewsWithIds.put(ViewIds.title_text, 3);
  }

  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public HeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public HeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 2, 1, 3 so that icon, subtitle and title reach the base parameters in the order
    // they are declared.
    super(bindingComponent,
        root,
        0,
        (ImageView) bindings[2],
        (TextView) bindings[1],
        (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until the first executeBindings, because the constructor's
      // invalidateAll sets the flag to 1.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
