/*
 * Binding for a LinearLayout root holding one TextView. The text view is found through the id
 * table and the root by position. With no variables, the binding cycle only sets and clears a
 * dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IdRes;

public class LinearTextBinding extends AbstractTextBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Id-to-slot table for mapBindings: IdRes.text goes into slot 1, leaving slot 0 for the root
     * layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout layout;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(IdRes.text, 1);
    }

    public LinearTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 2 covers slot 0 for the root and slot 1 for the text view.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    public LinearTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text view from slot 1 goes to the superclass, which must be called before this
        // class's own fields are set.
        super(bindingComponent, root, 0

                , (TextView) bindings[1]);
        // The root comes from slot 0. Its tag is cleared before the root is tagged with this
        // binding and a rebind is requested.
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, running the bindings just clears the pending bits.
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
            // Bit 0x1 is enough to make hasPendingBindings report true until the next
            // executeBindings.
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
        // Reports any variable id as accepted, yet nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
