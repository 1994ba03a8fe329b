/*
 * Binds a layout whose RelativeLayout root holds a miuix RecyclerView. mapBindings puts the root
 * in slot 0 and the list, found by id, in slot 1. The constructor gives the list to the base class
 * and keeps the root here. It then clears the root tag, links the binding to the root view and
 * marks it dirty.
 */
package heart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import res.IdRes;

public class RecyclerItemBinding extends RecyclerItemBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(IdRes.summary_list_view, 1);
    }
    // views
    public final android.widget.RelativeLayout recyclerLayout;

    public RecyclerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots, one more than the highest slot in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RecyclerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (miuix.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.recyclerLayout = (android.widget.RelativeLayout) bindings[0];
        this.recyclerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The constructor replaces this with 0x1. executeBindings sets it to 0, and hasPendingBindings
     * reports true for any nonzero value.
     */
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
