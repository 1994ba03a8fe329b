/*
 * Binds the list layout. mapBindings fills a two slot array with the LinearLayout root in slot 0
 * and, in slot 1, the RecyclerView whose id is in the table. The constructor gives the list to the
 * base class, keeps the root, clears its tag, links the binding to the root view and calls
 * invalidateAll. The dirty flag then stays nonzero until executeBindings clears it.
 */
package heart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RecyclerListBinding extends RecyclerListBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // This table reads its id from heart.R, while the other tables here use IdRes.
        sViewsWithIds.put(heart.R.id.rv_date, 1);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
                // For example, this sets 1, so hasPendingBindings is true until the scheduled pass
                // runs executeBindings and sets it to 0.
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
