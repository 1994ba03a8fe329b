/*
 * Binds a row layout whose root LinearLayout holds one button, with no bound variables or observed
 * fields. The root-only constructor maps the view tree into a two-slot array and the second
 * constructor unpacks it. The dirty flags only record that a rebind was requested, and
 * executeBindings clears them without touching any view.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;

public class ButtonRowBinding extends ButtonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button's id maps to slot 1 and slot 0 is the root view, so mapBindings is asked for
        // 2 slots.
        sViewsWithIds.put(IdRes.rowButton, 1);
    }

    public ButtonRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(
                        bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ButtonRowBinding(
            androidx.databinding.DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
        );
        // Starting with every bit set makes the binding count as pending until the first
        // executeBindings; invalidateAll then narrows the value to 1.
        mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value, reporting it as set.
        return true;
    }
}
