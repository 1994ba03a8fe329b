/*
 * Binds the text group layout. mapBindings collects the LinearLayout root and six identified views
 * into seven slots, and the constructor passes the six to TextGroupBase and keeps the root as
 * mRootLayout. The only binding state is a dirty flag, which invalidateAll sets and
 * executeBindings clears, since nothing is bound from variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class TextGroupItemBinding extends TextGroupBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 follow the base constructor's parameter order, so bindings[n] becomes the nth
     * view argument; for example, slot 3 (text_container) is containerLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.first_text, 1);
        sViewsWithIds.put(res.ViewIds.second_text, 2);
        sViewsWithIds.put(res.ViewIds.text_container, 3);
        sViewsWithIds.put(res.ViewIds.third_text, 4);
        sViewsWithIds.put(res.ViewIds.fourth_text, 5);
        sViewsWithIds.put(res.ViewIds.fifth_text, 6);
    }
    // views
    public final LinearLayout mRootLayout;

    /**
     * Nonzero means a rebind is pending. The value is -1 at creation, 1 after invalidateAll and 0
     * after executeBindings.
     */
    public long mDirtyFlags = -1L;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    public TextGroupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TextGroupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root so it can
        // be found from the view later.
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
