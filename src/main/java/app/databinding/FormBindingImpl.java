/*
 * Concrete form binding. mapBindings scans the inflated tree into a nine-slot array, with index 0
 * for the LinearLayout root and 1 to 8 for the eight ids in sViewIdMap. The second constructor
 * casts each slot into the matching FormBinding field. No variables or observed fields are kept;
 * dirtyFlags is the only state, 0x1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import miuix.androidbasewidget.widget.EditText;

import resources.ViewIds;

public class FormBindingImpl extends FormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Eight view ids take slots 1 to 8, leaving slot 0 for the root.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(ViewIds.formIcon, 1);
        sViewIdMap.put(ViewIds.formSubtitleText, 2);
        sViewIdMap.put(ViewIds.formHintText, 3);
        sViewIdMap.put(ViewIds.formTitleText, 4);
        sViewIdMap.put(ViewIds.inputContainer, 5);
        sViewIdMap.put(ViewIds.inputOne, 6);
        sViewIdMap.put(ViewIds.inputTwo, 7);
        sViewIdMap.put(ViewIds.submitButton, 8);
    }

    public final LinearLayout rootLayout;


    public long dirtyFlags = -1;

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {

        // 9 is the eight mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIdMap));
    }

    public FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters come in declaration order, not slot order: titleText is slot 4,
        // subtitleText 2, inputOne 6, inputContainer 5, inputTwo 7, submitButton 8, hintText 3 and
        // iconView 1.
        super(bindingComponent, root, 0


                , (TextView) bindings[4]


                , (TextView) bindings[2]


                , (EditText) bindings[6]


                , (LinearLayout) bindings[5]


                , (EditText) bindings[7]


                , (Button) bindings[8]


                , (TextView) bindings[3]


                , (ImageView) bindings[1]

        );

        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is removed before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a rebind does here.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, although nothing is stored.
        return true;
    }
}
