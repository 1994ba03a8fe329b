/*
 * Builds the concrete binding for a layout whose LinearLayout root holds one NumberPickerView. A
 * two-slot array supplies the root in slot 0 and the picker in slot 1. No data is bound, so
 * executeBindings only resets the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.IdRes;

public class NumberPickerThirdBindingImpl extends NumberPickerThirdBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIdToIndex;
    static {
        sIncludes = null;
        sViewIdToIndex = new SparseIntArray();
        // Gives number_picker slot 1, the only mapped entry; slot 0 is the root.
        sViewIdToIndex.put(IdRes.number_picker, 1);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // runtime
    public long dirtyFlags = -1L;
    public NumberPickerThirdBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, sIncludes, sViewIdToIndex));
    }
    /**
     * A view under number_picker that is not a NumberPickerView makes the cast of slot 1 throw
     * ClassCastException.
     */
    public NumberPickerThirdBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (com.xiaomi.fitness.baseui.widget.NumberPickerView) _bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Narrows the all-ones start value to bit 0x1 and requests the first rebind.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    /**
     * Returns true until executeBindings has cleared the flag set during construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Every variable ID is reported as accepted, and the value is dropped.
     */
    @Override
    public boolean setVariable(int field, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing observable is registered, since the local field count is 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

}
