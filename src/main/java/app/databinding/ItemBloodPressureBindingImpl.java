/*
 * Builds the blood pressure item binding from an inflated view. mapBindings uses the nine-entry id
 * table to fill a ten-slot array. The three-argument constructor casts the slots into the
 * superclass fields and keeps the ConstraintLayout root itself. No variables or observed fields
 * exist, so the only state that changes is dirtyFlags: invalidateAll sets it and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

public class ItemBloodPressureBindingImpl extends ItemBloodPressureBinding  {

    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexByIds;


    static {
        includes = null;
        viewIndexByIds = new SparseIntArray();
        viewIndexByIds.put(ViewIds.bloodPressureItemDetailLayout, 1);
        // The noteText id fills slot 2. That slot is passed as the last constructor argument, so
        // it becomes unitText.
        viewIndexByIds.put(ViewIds.noteText, 2);
        viewIndexByIds.put(ViewIds.bloodPressureItemStatusText, 3);
        viewIndexByIds.put(ViewIds.bloodPressureItemTimeContainer, 4);
        viewIndexByIds.put(ViewIds.bloodPressureItemTitleText, 5);
        viewIndexByIds.put(ViewIds.bloodPressureItemTimeText, 6);
        viewIndexByIds.put(ViewIds.bloodPressureItemValueText, 7);
        viewIndexByIds.put(ViewIds.bloodPressureItemDetailText, 8);
        viewIndexByIds.put(ViewIds.bloodPressureItemSubtitleText, 9);
    }
    public ItemBloodPressureBindingImpl(DataBindingComponent component, View view) {
        // The array has 10 slots: the root at 0 plus the nine ids at 1 to 9.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, includes, viewIndexByIds));
    }
    /**
     * The root, from slot 0. It must be a ConstraintLayout, or the cast in the constructor fails.
     */
    public final ConstraintLayout rootLayout;

    public ItemBloodPressureBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // Slots are passed in the superclass parameter order: 5, 9, 7, 4, 6, 1, 8, 3, 2. For
        // example, slot 4 is cast to RelativeLayout and becomes timeContainer.
        super(component, view, 0
                , (TextView) views[5], (TextView) views[9], (TextView) views[7], (RelativeLayout) views[4], (TextView) views[6], (LinearLayout) views[1], (TextView) views[8], (TextView) views[3], (TextView) views[2]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) views[0];
        // Resets the root view's plain tag after mapBindings has read the layout.
        this.rootLayout.setTag(null);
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
            // The lock guards against a concurrent invalidateAll. Only the pending state is
            // cleared; no view is written.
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
            // After construction this leaves the flag at 1, so hasPendingBindings returns true
            // until the scheduled executeBindings runs.
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field id returns false, matching the count of 0 passed to super.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
