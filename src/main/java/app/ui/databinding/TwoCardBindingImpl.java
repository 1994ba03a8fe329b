/*
 * Builds the concrete binding for a layout with a LinearLayout root and two cards. A three-slot
 * array supplies the views, and the cards are handed to the parent in swapped slot order. With no
 * variables or observable fields, each rebind only clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.IdRes;

public class TwoCardBindingImpl extends TwoCardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * card_second is mapped before card_first, so card_second gets slot 1 and card_first slot 2.
     */
    public static final SparseIntArray sViewIdToIndex;
    static {
        sIncludes = null;
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(IdRes.card_second, 1);
        sViewIdToIndex.put(IdRes.card_first, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // runtime
    public long dirtyFlags = -1L;
    public TwoCardBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewIdToIndex));
    }
    /**
     * The slots are reversed to match the parent's order: slot 2 becomes cardFirst and slot 1
     * becomes cardSecond. Passing them in numeric order would swap the two cards.
     */
    public TwoCardBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[2]
            , (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Replaces the all-ones start value with bit 0x1 and schedules the first rebind.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    /**
     * Returns true until executeBindings clears the flag.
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
     * Accepts every variable ID and stores nothing.
     */
    @Override
    public boolean setVariable(int field, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, because the local field count is 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

}
