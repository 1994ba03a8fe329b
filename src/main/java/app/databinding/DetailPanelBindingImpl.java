/*
 * Concrete binding for detail_panel, wired exactly like DetailContentBindingImpl. mapBindings
 * fills an 18-slot array (root in slot 0, seventeen ids in slots 1 to 17), the views go to
 * DetailPanelBinding in parameter order, and the root tag is moved from the layout to the binding.
 * Because no variables or observed fields exist, the lifecycle methods only set, read and clear a
 * single dirty flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class DetailPanelBindingImpl extends DetailPanelBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The id-to-slot table matches DetailContentBindingImpl's. Slot numbers run from 1 to 17 with no
   * gaps, which is why the array below has 18 slots.
   */
  public static final SparseIntArray sViewsWithIds;

  // View ids and their slots in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.right_icon, 1);
    sViewsWithIds.put(ViewIds.bottom_layout, 2);
    sViewsWithIds.put(ViewIds.note, 3);
    sViewsWithIds.put(ViewIds.left_icon, 4);
    sViewsWithIds.put(ViewIds.status, 5);
    sViewsWithIds.put(ViewIds.sub_label, 6);
    sViewsWithIds.put(ViewIds.icon, 7);
    sViewsWithIds.put(ViewIds.header_layout, 8);
    sViewsWithIds.put(ViewIds.content_layout, 9);
    sViewsWithIds.put(ViewIds.time, 10);
    sViewsWithIds.put(ViewIds.extra, 11);
    sViewsWithIds.put(ViewIds.title, 12);
    sViewsWithIds.put(ViewIds.unit, 13);
    sViewsWithIds.put(ViewIds.footer_layout, 14);
    sViewsWithIds.put(ViewIds.label, 15);
    sViewsWithIds.put(ViewIds.value, 16);
    sViewsWithIds.put(ViewIds.action_button, 17);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags;

  public DetailPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count of 18 must exceed the largest slot in sViewsWithIds, or mapBindings would have no
    // room to store that view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public DetailPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, valueView takes slot 16 (value), unitView slot 13 (unit), bottomLayout slot 2
    // (bottom_layout) and extraView slot 11 (extra). Each cast fails at construction if the view
    // at that id has a different type.
    super(bindingComponent, root, 0, (TextView) bindings[12], (Button) bindings[17], (RelativeLayout) bindings[9], (LinearLayout) bindings[8], (TextView) bindings[16], (TextView) bindings[13], (LinearLayout) bindings[14], (TextView) bindings[15], (TextView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[10], (LinearLayout) bindings[2], (TextView) bindings[11]);
    mDirtyFlags = -1;
    // The root from slot 0 must be a ConstraintLayout for this cast to succeed.
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    // Clearing the layout tag first, then calling setRootTag, lets the library look up this
    // binding from the root view.
    setRootTag(root);
    // Ensures the first frame performs a pass, even though there is nothing to apply.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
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
    // Schedules a pass instead of running one immediately, so several invalidations before the
    // next frame collapse into one.
    requestRebind();
  }

  @Override
  public boolean setVariable(int localFieldId, Object variable) {
    // Every id counts as accepted, and no value is retained.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
