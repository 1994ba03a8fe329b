/*
 * Builds the concrete binding for a layout whose LinearLayout root holds one NumberPickerView. It
 * fills a two-slot array and hands slot 1 to the parent. Nothing is bound from data, so each
 * rebind only clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.IdRes;

public class NumberPickerAltBindingImpl extends NumberPickerAltBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIdToIndex;
    static {
        sIncludes = null;
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(IdRes.number_picker, 1);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // runtime
    public long dirtyFlags = -1L;
    public NumberPickerAltBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Two slots: 0 for the root and 1 for number_picker, the only mapped ID.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, sIncludes, sViewIdToIndex));
    }
    /**
     * The cast of slot 1 throws ClassCastException if the view under number_picker is not a
     * NumberPickerView.
     */
    public NumberPickerAltBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (com.xiaomi.fitness.baseui.widget.NumberPickerView) _bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Sets bit 0x1, replacing the all-ones start value, and requests the first rebind.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    /**
     * Returns true from construction until executeBindings resets the flag to zero.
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

    @Override
    public boolean setVariable(int field, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The local field count is 0, so no observable field can report a change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

}
