/*
 * Connects a LinearLayout-rooted layout to the data-binding runtime: one FeatureItemSwitchView,
 * one inner LinearLayout and three CardStyleSetView cards, plus one ViewModel variable.
 * mapBindings fills a six-slot array, with the root at index 0 and the five ids from sViewsWithIds
 * at 1 to 5. The array constructor reorders them for SleepEvaluateRemindBindingBase. invalidateAll
 * sets the dirty flags to 2 and requests a rebind, executeBindings clears them, and setVariable
 * stores the model when the id matches.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mi.sleep_research.viewmodel.BelvaViaEvaluateRemindVM;
import com.xiaomi.fitness.widget.FeatureItemSwitchView;
import com.xiaomi.fitness.widget.view.CardStyleSetView;

import belvavia.BindingRes;
import belvavia.IdRes;

public class SleepEvaluateRemindBinding extends SleepEvaluateRemindBindingBase {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout rootLayout3;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(IdRes.sw_profit, 1);
        SleepEvaluateRemindBinding.sViewsWithIds.put(IdRes.ll_remind_profit, 2);
        SleepEvaluateRemindBinding.sViewsWithIds.put(IdRes.cs_sleep_profit, 3);
        SleepEvaluateRemindBinding.sViewsWithIds.put(IdRes.cs_direct_helper, 4);
        SleepEvaluateRemindBinding.sViewsWithIds.put(IdRes.cs_pre_heat, 5);
    }

    public SleepEvaluateRemindBinding(final DataBindingComponent component, final View view) {
        // Six slots: the root and the five registered ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, SleepEvaluateRemindBinding.sIncludes, SleepEvaluateRemindBinding.sViewsWithIds));
    }

    public SleepEvaluateRemindBinding(final DataBindingComponent component, final View view, final Object[] array) {
        // Superclass order differs from array order: index 2 becomes rootLayout, 3 cardFirst, 1
        // switchView, 4 cardSecond and 5 cardThird.
        super(component, view, 0, (LinearLayout) array[2], (CardStyleSetView) array[3], (FeatureItemSwitchView) array[1], (CardStyleSetView) array[4], (CardStyleSetView) array[5]);
        // All bits set; invalidateAll() below replaces it with 2.
        this.mDirtyFlags = -1L;
        (this.rootLayout3 = (LinearLayout) array[0]).setTag((Object) null);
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
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        // Any id other than BindingRes.viewModel returns false; a matching id casts the value to
        // BelvaViaEvaluateRemindVM, so another type throws ClassCastException.
        if (BindingRes.viewModel == n) {
            this.setViewModel((BelvaViaEvaluateRemindVM) o);
        }
        else {
            b = false;
        }
        return b;
    }

    public void setViewModel(final BelvaViaEvaluateRemindVM viewModel) {
        this.viewModel = viewModel;
    }
}
