/*
 * Binds the action card layout by finding its views in an inflated tree and handing them to
 * ActionCardBinding in the order that class expects. viewsWithIds assigns each view id a slot in
 * the array that mapBindings fills, and the second constructor reads those slots by number, so the
 * two must agree. A single dirty flag is set by invalidateAll and cleared by executeBindings. No
 * view is updated from data.
 */
package heart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionCardContentBinding extends ActionCardBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slots 1 to 14 come from view ids. Slot 0 is kept for the root layout, which mapBindings finds
   * by its binding tag instead.
   */
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(res.IdRes.actionCardDivider, 1);
    viewsWithIds.put(res.IdRes.actionCardLeftIcon, 2);
    viewsWithIds.put(res.IdRes.actionCardFooterLayout, 3);
    viewsWithIds.put(res.IdRes.actionCardFooterText, 4);
    viewsWithIds.put(res.IdRes.actionCardArrowIcon, 5);
    viewsWithIds.put(res.IdRes.actionCardContentLayout, 6);
    viewsWithIds.put(res.IdRes.actionCardRightText, 7);
    viewsWithIds.put(res.IdRes.actionCardSubtitleText, 8);
    viewsWithIds.put(res.IdRes.actionCardTitleText, 9);
    viewsWithIds.put(res.IdRes.actionCardFrameLayout, 10);
    viewsWithIds.put(res.IdRes.actionCardHeaderLayout, 11);
    viewsWithIds.put(res.IdRes.actionCardRightIcon, 12);
    viewsWithIds.put(res.IdRes.actionCardIconImage, 13);
    viewsWithIds.put(res.IdRes.actionCardButton, 14);
  }
  // views
  public final LinearLayout rootLayout;

  /**
   * Starts at -1 (all bits set), so hasPendingBindings is already true before the constructor
   * calls invalidateAll. It is read and written only under the lock on this.
   */
  public long mDirtyFlags = -1L;

  public ActionCardContentBinding(DataBindingComponent bindingComponent, View root) {
    // Asks for 15 slots: the root at 0 plus the 14 id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
  }

  public ActionCardContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers must match viewsWithIds. For example, actionCardTitleText is registered under
    // 9, so bindings[9] becomes titleText, and actionCardButton under 14 becomes actionButton. A
    // mismatched number casts the wrong view and throws ClassCastException. The 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[9],
        (android.widget.LinearLayout) bindings[11],
        (android.widget.FrameLayout) bindings[10],
        (android.widget.TextView) bindings[8],
        (android.widget.Button) bindings[14],
        (android.widget.ImageView) bindings[13],
        (android.widget.LinearLayout) bindings[6],
        (android.view.View) bindings[1],
        (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[12],
        (android.widget.TextView) bindings[7],
        (android.widget.ImageView) bindings[5],
        (android.widget.TextView) bindings[4],
        (android.widget.LinearLayout) bindings[3]
      );
    // Clears the root's plain tag so it is not read as a binding marker again. setRootTag then
    // attaches this binding to root.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
        setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the bit with value 1 is used; any nonzero value counts as pending.
      mDirtyFlags = 1L;
    }
    // Called outside the lock; it schedules executeBindings rather than running it at once.
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
      // Returns true for any id and stores nothing, so every variable is reported as set.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields registered, every change reports false and triggers no rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all the rebind does; no view is touched.
      mDirtyFlags = 0;
    }
  }
}
