/*
 * Binds a layout made of a RelativeLayout root and one RecyclerView. The list goes to
 * RecyclerBinding2 and the root is kept as mRootLayout. As with the other bindings here, the only
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import miuix.recyclerview.widget.RecyclerView;

public class RelativeRecyclerBinding extends RecyclerBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * recycler_view is slot 1 and the root is slot 0, which gives the size of 2 passed to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.recycler_view, 1);
    }
    // views
    public final RelativeLayout mRootLayout;

    public long mDirtyFlags = -1L;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    public RelativeRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RelativeRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The cast targets the RecyclerView class that RecyclerBinding2 declares, not the androidx
        // class. A plain androidx RecyclerView in this slot would throw ClassCastException.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
