/*
 * Connects a LinearLayout-rooted layout with thirteen child views to the data-binding runtime,
 * with no bound variables. mapBindings gathers fourteen views into an array, with the root at
 * index 0 and each child at the index given in sViewsWithIds. The array constructor reorders them
 * into the argument order SleepItemsBindingBase expects. After that only mDirtyFlags changes:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import belvavia.IdRes;

public class SleepDataBinding extends SleepItemsBindingBase {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(IdRes.v_sleep_month_divider, 1);
        SleepDataBinding.sViewsWithIds.put(IdRes.month_mark, 2);
        SleepDataBinding.sViewsWithIds.put(IdRes.month_text, 3);
        SleepDataBinding.sViewsWithIds.put(IdRes.last_month_text, 4);
        SleepDataBinding.sViewsWithIds.put(IdRes.rl_sleep_day_item, 5);
        SleepDataBinding.sViewsWithIds.put(IdRes.day_title, 6);
        SleepDataBinding.sViewsWithIds.put(IdRes.iv_status, 7);
        SleepDataBinding.sViewsWithIds.put(IdRes.state_text, 8);
        SleepDataBinding.sViewsWithIds.put(IdRes.tv_star, 9);
        SleepDataBinding.sViewsWithIds.put(IdRes.duration_minute, 10);
        SleepDataBinding.sViewsWithIds.put(IdRes.duration_hour, 11);
        SleepDataBinding.sViewsWithIds.put(IdRes.time, 12);
        SleepDataBinding.sViewsWithIds.put(IdRes.tv_report, 13);
    }

    public SleepDataBinding(final DataBindingComponent component, final View view) {
        // 14 equals the root slot plus the highest registered index, 13; a new view id needs this
        // raised.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, SleepDataBinding.sIncludes, SleepDataBinding.sViewsWithIds));
    }

    public SleepDataBinding(final DataBindingComponent component, final View view, final Object[] array) {
        // Arguments follow the superclass parameter order, not array order: for example, index 5
        // becomes divider, index 8 titleText and index 1 rowSecond. A layout view of another type
        // than its cast makes this throw ClassCastException.
        super(component, view, 0, (View) array[5], (TextView) array[8], (ImageView) array[7], (TextView) array[6], (TextView) array[12], (ImageView) array[11], (TextView) array[10], (RelativeLayout) array[1], (TextView) array[4], (ImageView) array[2], (TextView) array[3], (RelativeLayout) array[9], (TextView) array[13]);
        // All bits set until invalidateAll() below overwrites it with 1.
        this.mDirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) array[0]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns true for every id without storing anything, as this binding has no variable
        // fields.
        return true;
    }
}
