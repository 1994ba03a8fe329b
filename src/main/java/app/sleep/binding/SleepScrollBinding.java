/*
 * Connects a ScrollView-rooted layout of LinearLayout rows, TextViews and a Button to the
 * data-binding runtime, with no bound variables. mapBindings gathers fifteen views, with the root
 * at index 0 and fourteen registered ids at 1 to 14. The array constructor reorders them into
 * SleepScrollBindingBase's parameter order. Afterwards only mDirtyFlags changes: invalidateAll
 * sets it to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings tests it
 * for nonzero.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import belvavia.IdRes;

public class SleepScrollBinding extends SleepScrollBindingBase {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ScrollView scrollRoot;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(IdRes.rl_sleep_scroll_panel1, 1);
        SleepScrollBinding.sViewsWithIds.put(IdRes.how_long, 2);
        SleepScrollBinding.sViewsWithIds.put(IdRes.tv_9, 3);
        SleepScrollBinding.sViewsWithIds.put(IdRes.hour_8, 4);
        SleepScrollBinding.sViewsWithIds.put(IdRes.tv_10, 5);
        SleepScrollBinding.sViewsWithIds.put(IdRes.hours_9, 6);
        SleepScrollBinding.sViewsWithIds.put(IdRes.tv_11, 7);
        SleepScrollBinding.sViewsWithIds.put(IdRes.hours_10, 8);
        SleepScrollBinding.sViewsWithIds.put(IdRes.hour_10_plus, 9);
        SleepScrollBinding.sViewsWithIds.put(IdRes.pick_one_1, 10);
        SleepScrollBinding.sViewsWithIds.put(IdRes.pick_multiple, 11);
        SleepScrollBinding.sViewsWithIds.put(IdRes.pick_one_two_different, 12);
        SleepScrollBinding.sViewsWithIds.put(IdRes.pick_one_two_equal, 13);
        SleepScrollBinding.sViewsWithIds.put(IdRes.confirm, 14);
    }

    public SleepScrollBinding(final DataBindingComponent component, final View view) {
        // 15 covers the root plus the largest registered index, 14; raise it together with any
        // added id.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, SleepScrollBinding.sIncludes, SleepScrollBinding.sViewsWithIds));
    }

    public SleepScrollBinding(final DataBindingComponent component, final View view, final Object[] array) {
        // The order differs from the array: index 14 becomes confirmButton, the LinearLayouts at
        // 2, 6, 8, 4, 12, 10 and 1 fill rowFirst through rowSeventh, and the TextViews at 3, 9, 5,
        // 7, 13 and 11 fill textFirst through textSixth.
        super(component, view, 0, (Button) array[14], (LinearLayout) array[2], (LinearLayout) array[6], (LinearLayout) array[8], (LinearLayout) array[4], (LinearLayout) array[12], (LinearLayout) array[10], (LinearLayout) array[1], (TextView) array[3], (TextView) array[9], (TextView) array[5], (TextView) array[7], (TextView) array[13], (TextView) array[11]);
        // All bits set; invalidateAll() below replaces it with 1.
        this.mDirtyFlags = -1L;
        (this.scrollRoot = (ScrollView) array[0]).setTag((Object) null);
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
        // Every id is reported as handled while nothing is stored, since this binding has no
        // variable fields.
        return true;
    }
}
