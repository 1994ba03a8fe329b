/*
 * Builds the concrete binding for a layout with a LinearLayout root and two TextViews. A
 * three-slot array supplies the views, and the texts are passed to the parent in reverse slot
 * order. No data is bound, so executeBindings only clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.IdRes;

public class TwoTextBindingImpl extends TwoTextBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIdToIndex;
    static {
        sIncludes = null;
        sViewIdToIndex = new SparseIntArray();
        // text_second is mapped first and so takes slot 1, leaving slot 2 for text_first.
        sViewIdToIndex.put(IdRes.text_second, 1);
        sViewIdToIndex.put(IdRes.text_first, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // runtime
    public long dirtyFlags = -1L;
    public TwoTextBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewIdToIndex));
    }
    /**
     * Slot 2 goes in as textFirst and slot 1 as textSecond; feeding the slots in numeric order
     * would swap the two texts.
     */
    public TwoTextBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.TextView) _bindings[2]
            , (android.widget.TextView) _bindings[1]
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
     * Any non-zero flag counts as pending, which is the case until executeBindings runs.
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
     * Reports any variable ID as accepted and discards the value.
     */
    @Override
    public boolean setVariable(int field, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The local field count is 0, so there is never an observed field to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

}
