/*
 * Connects a layout whose LinearLayout root holds a RecyclerView and a TextView to the
 * data-binding runtime. mapBindings fills a three-slot array, with the root at index 0 and the two
 * views registered in sViewsWithIds at 1 and 2. The array constructor passes those two views on to
 * RecyclerTextBindingBase. After construction only mDirtyFlags changes: invalidateAll sets it to 1
 * and asks for a rebind, executeBindings resets it to 0, and hasPendingBindings tests it for
 * nonzero.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import belvavia.IdRes;

public class RecyclerTextBinding extends RecyclerTextBindingBase {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(IdRes.second_recycler, 1);
        RecyclerTextBinding.sViewsWithIds.put(IdRes.empty_text, 2);
    }

    public RecyclerTextBinding(final DataBindingComponent component, final View view) {
        // The count 3 is the root slot plus the highest index registered above, 2, so adding a
        // view id means raising it.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, RecyclerTextBinding.sIncludes, RecyclerTextBinding.sViewsWithIds));
    }

    public RecyclerTextBinding(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 0, (RecyclerView) array[1], (TextView) array[2]);
        // All bits set; invalidateAll() below replaces it with 1.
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
        return true;
    }
}
