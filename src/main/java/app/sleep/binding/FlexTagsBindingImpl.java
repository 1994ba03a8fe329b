/*
 * Creates a FlexTagsBinding from a view tree that has already been inflated. The static table
 * gives the three ids slots 1 to 3, and mapBindings fills a four-slot array with the root at slot
 * 0. The array constructor casts those slots into the superclass fields. The dirty flag is the
 * only state. invalidateAll() in the constructor sets it to 1, executeBindings() resets it to 0,
 * and hasPendingBindings() reads it, each under the instance lock.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import belvavia.IdRes;

public class FlexTagsBindingImpl extends FlexTagsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 lasts only until the constructor's invalidateAll() sets 1.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    // view id -> index in the mapped bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.compat_layout, 1);
        sViewsWithIds.put(IdRes.flex_layout, 2);
        // tags_recycler_view takes slot 3, which the constructor casts to RecyclerView and stores
        // as recyclerView.
        sViewsWithIds.put(IdRes.tags_recycler_view, 3);
    }

    public FlexTagsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one slot for the root plus one for each of the three mapped ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // There are no observed fields, so a change never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    /**
     * Nothing is bound, so this only clears the dirty flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while the flags are nonzero, that is from construction until executeBindings().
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

    public FlexTagsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 happen to match the superclass parameter order. If the layout changed
        // one of these views to another type, the cast here would throw.
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[1],
                (FlexboxLayout) bindings[2], (RecyclerView) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the flag is set only after every field has been assigned.
        invalidateAll();
    }
}
