/*
 * Binding for a layout with only a FrameLayout root and no variables or expressions, so its
 * binding cycle just sets and clears a dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends AbstractFrameBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, with every bit set, and is replaced by 1 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1;

    public FrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view slot, index 0 for the frame root, with no included layouts and no id
        // table.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds));
    }

    public FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (FrameLayout) bindings[0]);
        // After mapping, the frame's tag is cleared, the root is tagged with this binding, and a
        // first rebind is requested.
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only zeroes the dirty
            // bits under the lock.
            mDirtyFlags = 0;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
}
