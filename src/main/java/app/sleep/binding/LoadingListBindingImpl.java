/*
 * Turns an inflated loading-list tree into a LoadingListBinding. mapBindings uses the three-entry
 * table to fill a four-slot array with the root at slot 0. The array constructor casts slots 1 to
 * 3 into the progress bar, list and empty text fields. A single dirty flag under the instance lock
 * is the only state. The constructor's invalidateAll() sets it to 1, and executeBindings() clears
 * it without updating any view.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import belvavia.IdRes;

public class LoadingListBindingImpl extends LoadingListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Replaced by 1 in the constructor's invalidateAll().
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    // view id -> index in the mapped bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.progress_bar, 1);
        sViewsWithIds.put(IdRes.empty_text, 2);
        // loading_recycler_view takes slot 3 and empty_text takes slot 2. The constructor
        // therefore passes bindings[3] before bindings[2], to match the superclass order
        // recyclerView, emptyText.
        sViewsWithIds.put(IdRes.loading_recycler_view, 3);
    }

    public LoadingListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // With no observed fields this always returns false, so nothing here schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared under the instance lock shared with hasPendingBindings() and invalidateAll().
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings() runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind() runs outside the synchronized block.
        requestRebind();
    }

    public LoadingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[1] is the view with id progress_bar and becomes progressBar. A
        // view of a different type in that slot would fail at the cast.
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (RecyclerView) bindings[3],
                (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after the fields and root tag are set, so the binding starts with one
        // pending pass.
        invalidateAll();
    }
}
