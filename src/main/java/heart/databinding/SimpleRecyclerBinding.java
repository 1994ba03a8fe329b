/*
 * Binds a layout whose root view is itself the RecyclerView. With no id table, mapBindings fills a
 * one slot array with the root found by its tag. The constructor gives that view to the base
 * class, clears its tag, links the binding to it and marks it dirty.
 */
package heart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SimpleRecyclerBinding extends SimpleRecyclerBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; the only view is the tagged root.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public SimpleRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SimpleRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // recyclerList is also the root, so its layout tag is cleared here before setRootTag links
        // the binding.
        this.recyclerList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;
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
                // Sets 1 and schedules a pass that ends in executeBindings clearing it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
