/*
 * Builds the report item binding from an inflated view. mapBindings fills ten slots using the id
 * table, and the three-argument constructor passes nine of them to the superclass while keeping
 * the outer LinearLayout as rootContainer. No variables or observed fields exist. dirtyFlags alone
 * tracks whether a bind pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

public class ReportItemBindingImpl extends ReportItemBinding  {

    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexByIds;


    static {
        includes = null;
        viewIndexByIds = new SparseIntArray();
        // The reportItemRootLayout id is slot 1 and becomes the superclass's RelativeLayout
        // rootLayout. The outer root at slot 0 is kept separately, as rootContainer.
        viewIndexByIds.put(ViewIds.reportItemRootLayout, 1);
        viewIndexByIds.put(ViewIds.reportItemUnitText, 2);
        viewIndexByIds.put(ViewIds.reportItemArrowIcon, 3);
        viewIndexByIds.put(ViewIds.reportItemValueText, 4);
        viewIndexByIds.put(ViewIds.reportItemDivider, 5);
        viewIndexByIds.put(ViewIds.reportItemDateText, 6);
        viewIndexByIds.put(ViewIds.reportItemIcon, 7);
        viewIndexByIds.put(ViewIds.reportItemTitleText, 8);
        viewIndexByIds.put(ViewIds.reportItemLabelText, 9);
    }
    public ReportItemBindingImpl(DataBindingComponent component, View view) {
        // The array has 10 slots: the outer root at 0 and the nine ids at 1 to 9.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, includes, viewIndexByIds));
    }
    public final LinearLayout rootContainer;

    public ReportItemBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // The order is 8, 7, 6, 5, 1, 4, 3, 2, 9. Slot 5 is cast only to View, so the divider may
        // be any widget type; slots 7 and 3 must be ImageViews.
        super(component, view, 0
                , (TextView) views[8], (ImageView) views[7], (TextView) views[6], (View) views[5], (RelativeLayout) views[1], (TextView) views[4], (ImageView) views[3], (TextView) views[2], (TextView) views[9]);
        this.dirtyFlags = -1;
        // The outer root must be a LinearLayout, or this cast throws.
        this.rootContainer = (LinearLayout) views[0];
        // Resets the root view's plain tag after mapBindings has read the layout.
        this.rootContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The lock guards against a concurrent invalidateAll; no view is updated here.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Leaves the flag at 1, so hasPendingBindings is true until executeBindings resets it.
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field id returns false, as no field is observed.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
