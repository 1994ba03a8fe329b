/*
 * Connects a CardView-rooted layout holding a RecyclerView and a ProgressBar to the data-binding
 * runtime, with one SleepViewModel variable. mapBindings fills a three-slot array, with the root
 * at index 0 and the ids from sViewsWithIds at 1 and 2, which are passed on to
 * SleepListBindingBase. invalidateAll sets mDirtyFlags to 2 and requests a rebind, executeBindings
 * clears it to 0, and hasPendingBindings reports a nonzero value.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mi.sleep_research.viewmodel.SleepViewModel;

import miuix.recyclerview.widget.RecyclerView;

import belvavia.BindingRes;
import belvavia.IdRes;

public class SleepListBinding extends SleepListBindingBase {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final CardView rootCard;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(IdRes.rv_sleep_list, 1);
        SleepListBinding.sViewsWithIds.put(IdRes.pb_query_loading, 2);
    }

    public SleepListBinding(final DataBindingComponent component, final View view) {
        // 3 is the root slot plus the two registered ids; the array is indexed by those values.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, SleepListBinding.sIncludes, SleepListBinding.sViewsWithIds));
    }

    public SleepListBinding(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 0, (RecyclerView) array[1], (ProgressBar) array[2]);
        // All bits set until invalidateAll() replaces it with 2.
        this.mDirtyFlags = -1L;
        (this.rootCard = (CardView) array[0]).setTag((Object) null);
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
        // Matches BindingRes.sleepViewModel, not a generic viewModel id. A different id returns
        // false, and a value that is not a SleepViewModel throws ClassCastException.
        if (BindingRes.sleepViewModel == n) {
            this.setViewModel((SleepViewModel) o);
        }
        else {
            b = false;
        }
        return b;
    }

    public void setViewModel(final SleepViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
