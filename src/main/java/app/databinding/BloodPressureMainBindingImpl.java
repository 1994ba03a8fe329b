/*
 * Binds a layout of thirteen views to the fields of DetailBinding: a root LinearLayout, a Button
 * and eleven TextViews. The two-argument constructor runs mapBindings with the static id table.
 * The three-argument constructor casts each array slot and passes it to the superclass, then calls
 * invalidateAll so that a rebind is scheduled. No variables or observable fields are bound.
 * executeBindings only clears dirtyFlags, and hasPendingBindings only checks whether dirtyFlags is
 * nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

public class BloodPressureMainBindingImpl extends DetailBinding  {

    /**
     * Nonzero means a bind pass is pending. Every read and write of it is made while holding the
     * lock on this.
     */
    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexByIds;

    public BloodPressureMainBindingImpl(DataBindingComponent component, View view) {
        // The array has 13 slots: slot 0 holds the root and slots 1 to 12 are filled from
        // viewIndexByIds. includes is null, so no included layouts are mapped.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, includes, viewIndexByIds));
    }

    static {
        includes = null;
        viewIndexByIds = new SparseIntArray();
        // Each put maps a view id to the array slot that mapBindings fills for it. The
        // three-argument constructor reads these slot numbers, so renumbering an entry also means
        // changing its cast there.
        viewIndexByIds.put(ViewIds.detailHeaderText, 1);
        viewIndexByIds.put(ViewIds.detailItemText1, 2);
        viewIndexByIds.put(ViewIds.detailItemText2, 3);
        viewIndexByIds.put(ViewIds.detailItemText3, 4);
        viewIndexByIds.put(ViewIds.detailItemText4, 5);
        viewIndexByIds.put(ViewIds.detailItemText5, 6);
        viewIndexByIds.put(ViewIds.detailItemText6, 7);
        viewIndexByIds.put(ViewIds.detailItemText7, 8);
        viewIndexByIds.put(ViewIds.detailItemText8, 9);
        viewIndexByIds.put(ViewIds.detailItemText9, 10);
        viewIndexByIds.put(ViewIds.detailItemText10, 11);
        viewIndexByIds.put(ViewIds.detailButton, 12);
    }

    public BloodPressureMainBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // The 0 is the number of observable local fields, which matches onFieldChange handling
        // none. Slot 0 is cast to LinearLayout and slot 12 to Button, and the rest to TextView. A
        // view of another type under one of these ids would throw ClassCastException here.
        super(component, view, 0
                , (LinearLayout) views[0], (Button) views[12], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11], (TextView) views[1]);
        // Any nonzero value marks bindings as pending. invalidateAll overwrites it with 1 a few
        // lines later.
        this.dirtyFlags = -1;
        this.headerLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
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
            // The lock guards against a concurrent invalidateAll. No view is updated here, so a
            // pass only clears the pending state.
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
            // The flag is set under the lock before requestRebind. Right after construction,
            // hasPendingBindings therefore returns true until the scheduled executeBindings resets
            // the flag to 0.
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the default branch exists, so a change to any local field id is reported as not
        // handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
