/*
 * Connects the buttons layout to ButtonsBinding. mapBindings fills a six-entry array from the
 * inflated tree, with slot 0 the LinearLayout root and slots 1 to 5 the views named in sViewIdMap.
 * The second constructor casts those entries into the inherited fields. Afterwards only dirtyFlags
 * changes: invalidateAll sets it to 0x1 and asks for a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reads it under the same lock.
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

import resources.ViewIds;

public class ButtonsBindingImpl extends ButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers per view id; index 0 of the bindings array stays free for the root.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(ViewIds.buttonsIcon, 1);
        sViewIdMap.put(ViewIds.subtitleText, 2);
        sViewIdMap.put(ViewIds.buttonsTitleText, 3);
        sViewIdMap.put(ViewIds.confirmButton, 4);
        sViewIdMap.put(ViewIds.cancelButton, 5);
    }

    public final LinearLayout rootLayout;


    public long dirtyFlags = -1;

    public ButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
    }

    public ButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText takes slot 3, iconView slot 1, confirmButton slot 4, cancelButton slot 5 and
        // subtitleText slot 2, matching the ids put into sViewIdMap.
        super(bindingComponent, root, 0


                , (TextView) bindings[3]


                , (ImageView) bindings[1]


                , (Button) bindings[4]


                , (Button) bindings[5]


                , (TextView) bindings[2]

        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading inside the lock that invalidateAll and executeBindings also take keeps the
            // long value consistent across threads.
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
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, though nothing is stored.
        return true;
    }
}
