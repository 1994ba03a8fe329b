/*
 * Binds a layout with a ConstraintLayout root that holds an image, a text and a label view, and
 * passes all four to ItemBinding. No variables or observed fields are bound, so the only state is
 * one dirty flag, and a rebind pass just resets it to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ConstraintLayoutBinding extends ItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three ids take slots 1 to 3 and the root takes slot 0, which gives the array size of 4
     * used below.
     */
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.item_image, 1);
        sViewsWithIds.put(res.ViewIds.item_text, 2);
        sViewsWithIds.put(res.ViewIds.item_label, 3);
    }

    public long mDirtyFlags = -1L;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    public ConstraintLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ConstraintLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow ItemBinding's parameter order, not slot order: item_label from slot 3
        // comes first, then item_image (1), item_text (2) and the root (0).
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // rootLayout is the inherited field. Its layout tag is cleared before setRootTag records
        // this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is read under the binding's own lock, the same lock that invalidateAll and
        // executeBindings hold when they write it.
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
