/*
 * Data binding for a layout whose root is a LinearLayout holding a RecyclerView. The layout has no
 * variables or observed fields, so a binding pass only clears the dirty flags.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;

public class FragmentRecyclerBindingImpl extends FragmentRecyclerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is looked up by this id and stored at index 1 of the bindings array;
        // the root is always at index 0.
        sViewsWithIds.put(IdRes.listRecyclerView, 1);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public FragmentRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 2 views, which the next constructor
        // casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        // With no observed fields, a change never marks this binding dirty.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
