/*
 * Concrete binding for the calendar day layout. It locates the views by id, hands them to
 * CalendarDayBinding and keeps one dirty flag that the data binding framework reads. Construction
 * runs mapBindings, then the super constructor, then tag clean-up, then invalidateAll, which marks
 * the binding dirty and schedules a rebind. No variables or observed fields are handled, so a
 * binding pass only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.view.DayOfMonthView;

import res.ViewIds;

public class CalendarDayBindingImpl extends CalendarDayBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The value stored for each id is its slot in the bindings array. Slot 0 is kept for the root,
   * which is why the array built below has 9 slots for 8 ids.
   */
  public static final SparseIntArray sViewsWithIds;

  // View ids and their slots in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.leading_icon, 1);
    sViewsWithIds.put(ViewIds.caption, 2);
    sViewsWithIds.put(ViewIds.day_title, 3);
    sViewsWithIds.put(ViewIds.divider, 4);
    sViewsWithIds.put(ViewIds.systolic, 5);
    sViewsWithIds.put(ViewIds.day_of_month, 6);
    sViewsWithIds.put(ViewIds.primary_value, 7);
    sViewsWithIds.put(ViewIds.secondary_value, 8);
  }

  public final LinearLayout rootLayout;

  public long mDirtyFlags;

  public CalendarDayBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the hierarchy under root and fills 9 slots: slot 0 with the root layout
    // and slots 1 to 8 with the views whose ids appear in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public CalendarDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are reordered into the superclass parameter order. For example, titleView takes
    // slot 3 (day_title), iconView slot 1 (leading_icon), dayOfMonthView slot 6 (day_of_month) and
    // diastolicView slot 2 (caption). Two swapped slots of the same view type would still compile
    // but wire the wrong view.
    super(bindingComponent, root, 0, (TextView) bindings[3], (View) bindings[4], (ImageView) bindings[1], (TextView) bindings[8], (TextView) bindings[7], (DayOfMonthView) bindings[6], (TextView) bindings[5], (TextView) bindings[2]);
    // -1 sets every bit, so the binding counts as pending even before invalidateAll runs.
    mDirtyFlags = -1;
    rootLayout = (LinearLayout) bindings[0];
    // Clears the tag on the root layout. setRootTag then stores this binding on the root view, so
    // the library can find the binding again from that view.
    rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a pass. hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so a pass just resets the flag to 0.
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
    // Reports any variable id as set, although the value is not stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Returning false tells the framework that no field change needs a rebind.
    return false;
  }
}
