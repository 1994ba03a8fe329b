/*
 * Builds the concrete binding for a layout with a LinearLayout root and three mapped views. It
 * fills a four-slot array and passes the cast views up to the parent. With no variables or
 * observable fields, each rebind only clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.IdRes;

public class EditTextFormBindingImpl extends EditTextFormBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * input_text takes slot 1, label_left slot 2 and label_right slot 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewIdToIndex;
    static {
        sIncludes = null;
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(IdRes.input_text, 1);
        sViewIdToIndex.put(IdRes.label_left, 2);
        sViewIdToIndex.put(IdRes.label_right, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // runtime
    public long dirtyFlags = -1L;
    public EditTextFormBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewIdToIndex));
    }
    /**
     * The parent expects labelLeft, labelRight and then inputText, so the slots go in as 2, 3, 1
     * rather than in numeric order.
     */
    public EditTextFormBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.TextView) _bindings[2]
            , (android.widget.TextView) _bindings[3]
            , (miuix.androidbasewidget.widget.EditText) _bindings[1]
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
     * Pending from construction until executeBindings clears the flag.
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
     * Accepts any variable ID and ignores the value, as there is no field to store it.
     */
    @Override
    public boolean setVariable(int field, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

}
