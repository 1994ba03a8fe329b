/*
 * Builds the concrete binding for a layout with a LinearLayout root and three Buttons. It fills a
 * four-slot array and passes the buttons to the parent. Nothing is bound from data, so
 * executeBindings only clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.IdRes;

public class ThreeButtonBindingImpl extends ThreeButtonBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * button_left, button_middle and button_right take slots 1, 2 and 3 in that order; slot 0 is
     * the root.
     */
    public static final SparseIntArray sViewIdToIndex;
    static {
        sIncludes = null;
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(IdRes.button_left, 1);
        sViewIdToIndex.put(IdRes.button_middle, 2);
        sViewIdToIndex.put(IdRes.button_right, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // runtime
    public long dirtyFlags = -1L;
    public ThreeButtonBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Four slots: the root plus the three buttons.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewIdToIndex));
    }
    /**
     * Slots 1, 2 and 3 line up directly with the parent's left, middle and right parameters.
     */
    public ThreeButtonBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.Button) _bindings[1]
            , (android.widget.Button) _bindings[2]
            , (android.widget.Button) _bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Narrows the flag to bit 0x1 and requests the first rebind.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    /**
     * Pending while any flag bit is set, which holds from construction until executeBindings.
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
     * Reports every variable ID as accepted without storing the value.
     */
    @Override
    public boolean setVariable(int field, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The local field count is 0, so no field change can arrive.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

}
