/*
 * Concrete list item binding. The two-argument constructor has mapBindings collect the root
 * LinearLayout at index 0 and the five views from sViewIdMap at 1 to 5. The three-argument
 * constructor casts those into ListItemBinding's fields and marks the binding dirty. Rebinding
 * does no view work: executeBindings only resets the dirtyFlags that invalidateAll set to 0x1.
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

public class ListItemBindingImpl extends ListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table used by mapBindings; slot 0 is reserved for the root.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(ViewIds.itemIcon, 1);
        sViewIdMap.put(ViewIds.subtitleText, 2);
        sViewIdMap.put(ViewIds.itemValueText, 3);
        sViewIdMap.put(ViewIds.itemTitleText, 4);
        sViewIdMap.put(ViewIds.itemActionButton, 5);
    }

    public final LinearLayout rootLayout;


    public long dirtyFlags = -1;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Six slots: the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
    }

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText comes from slot 4, actionButton 5, subtitleText 2, iconView 1 and valueText 3,
        // as sViewIdMap assigns them.
        super(bindingComponent, root, 0


                , (TextView) bindings[4]


                , (Button) bindings[5]


                , (TextView) bindings[2]


                , (ImageView) bindings[1]


                , (TextView) bindings[3]

        );

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can then record this binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flags; the views keep whatever the caller set on them.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock used to write them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Requests a rebind after setting the flag, so the scheduled executeBindings sees it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }
}
