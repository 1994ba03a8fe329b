/*
 * Concrete binding for summary_card. It fills an 11-slot array with mapBindings, gives ten views
 * to SummaryCardBinding in its parameter order and keeps the root LinearLayout. Construction tags
 * the root view with this binding and then invalidates. The dirty flag is the only state:
 * invalidateAll sets it to 1, hasPendingBindings reads it and executeBindings clears it, each
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class SummaryCardBindingImpl extends SummaryCardBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ten ids map to slots 1 to 10. With slot 0 for the root, mapBindings needs an array of 11.
   */
  public static final SparseIntArray sViewsWithIds;

  // View ids and their slots in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.leading_icon, 1);
    sViewsWithIds.put(ViewIds.caption, 2);
    sViewsWithIds.put(ViewIds.arrow, 3);
    sViewsWithIds.put(ViewIds.container_layout, 4);
    sViewsWithIds.put(ViewIds.card_title, 5);
    sViewsWithIds.put(ViewIds.subtitle, 6);
    sViewsWithIds.put(ViewIds.card_icon, 7);
    sViewsWithIds.put(ViewIds.card_value, 8);
    sViewsWithIds.put(ViewIds.primary_value, 9);
    sViewsWithIds.put(ViewIds.secondary_value, 10);
  }

  public final LinearLayout rootLayout;

  public long mDirtyFlags;

  public SummaryCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 11 here must match one plus the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public SummaryCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Traced slots: iconView takes slot 7 (card_icon), trendIconView slot 1 (leading_icon),
    // unitView slot 10 (secondary_value), dateView slot 9 (primary_value) and arrowView slot 3
    // (arrow). Because the table and this argument list must agree, editing one means editing the
    // other.
    super(bindingComponent, root, 0, (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[4], (TextView) bindings[8], (ImageView) bindings[1], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[2], (ImageView) bindings[3]);
    mDirtyFlags = -1;
    // The cast requires the layout root in slot 0 to be a LinearLayout.
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // Queues the first pass. Until it runs, hasPendingBindings returns true.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No views are updated. The pass only marks the binding clean.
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
    // Asks the framework to schedule executeBindings after the flag is set.
    requestRebind();
  }

  @Override
  public boolean setVariable(int localFieldId, Object variable) {
    // Every variable id is reported as handled, and nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
