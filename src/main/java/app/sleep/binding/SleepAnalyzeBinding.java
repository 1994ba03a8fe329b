/*
 * Connects a layout with a NestedScrollView root and an inner LinearLayout to the data-binding
 * runtime, and accepts one variable, a BelvaViaAnalyzeViewModel. mapBindings fills a two-slot
 * array whose index 0 is the root and index 1 the container registered in sViewsWithIds.
 * invalidateAll sets the dirty flags to 2 and requests a rebind, executeBindings drops them to 0,
 * and hasPendingBindings reports any nonzero value.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel;

import belvavia.BindingRes;
import belvavia.IdRes;

public class SleepAnalyzeBinding extends SleepAnalyzeBindingBase {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final NestedScrollView scrollRoot;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(IdRes.ll_analyze_container, 1);
    }

    public SleepAnalyzeBinding(final DataBindingComponent component, final View view) {
        // Two slots: the root plus the single id registered in sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, SleepAnalyzeBinding.sIncludes, SleepAnalyzeBinding.sViewsWithIds));
    }

    public SleepAnalyzeBinding(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 0, (LinearLayout) array[1]);
        // All bits set until invalidateAll() below replaces it with 2.
        this.mDirtyFlags = -1L;
        (this.scrollRoot = (NestedScrollView) array[0]).setTag((Object) null);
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
        // Only BindingRes.viewModel is accepted, and the value is cast to
        // BelvaViaAnalyzeViewModel, so another type throws ClassCastException. Any other id
        // returns false, telling the caller the variable was not handled.
        if (BindingRes.viewModel == n) {
            this.setViewModel((BelvaViaAnalyzeViewModel) o);
        }
        else {
            b = false;
        }
        return b;
    }

    public void setViewModel(final BelvaViaAnalyzeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
