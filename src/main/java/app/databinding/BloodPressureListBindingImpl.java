/*
 * Concrete binding for the blood pressure list layout. The two-argument constructor has
 * mapBindings walk the inflated tree into a six-slot array, placing each view whose id is in
 * sViewIdMap at its slot. The three-argument constructor casts those slots into the base class
 * fields. The only state afterwards is dirtyFlags: invalidateAll sets it to 0x1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView;

import resources.ViewIds;

public class BloodPressureListBindingImpl extends BloodPressureListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array; slot 0 is taken by the root, so the five ids
     * use 1 to 5 and the array size given to mapBindings is 6.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(ViewIds.listEmptyText, 1);
        sViewIdMap.put(ViewIds.listContentLayout, 2);
        sViewIdMap.put(ViewIds.listFooterText, 3);
        sViewIdMap.put(ViewIds.listRecordList, 4);
        sViewIdMap.put(ViewIds.listSummaryText, 5);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, every bit set, until invalidateAll in the constructor narrows it to 0x1.
     */
    public long dirtyFlags = -1;

    public BloodPressureListBindingImpl(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
    }

    public BloodPressureListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: emptyText is slot 1,
        // contentLayout 2, recordList 4, summaryText 5 and footerText 3, as sViewIdMap assigns
        // them.
        super(bindingComponent, root, 0


                , (TextView) bindings[1]


                , (RelativeLayout) bindings[2]


                , (MoreRecyclerView) bindings[4]


                , (TextView) bindings[5]


                , (TextView) bindings[3]

        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Leaves hasPendingBindings true until the first executeBindings.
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
        // No local fields are observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }
}
