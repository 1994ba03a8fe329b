/*
 * Fills UnsensibleBloodPressureFragmentBinding from an inflated fragment layout. mapBindings reads
 * the five-entry id table into six slots. The constructor passes slots 1 to 5 to the superclass
 * and keeps the LinearLayout root from slot 0. setVariable accepts only the
 * unsensibleBloodpressureViewModel id and stores that value through setViewModel. dirtyFlags is
 * the only pending-state record: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel;

import miuix.miuixbasewidget.widget.FilterSortView;

import app.BindingVariables;
import app.ViewIds;

public class UnsensibleBloodPressureFragmentBindingImpl extends UnsensibleBloodPressureFragmentBinding  {

    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexByIds;


    static {
        includes = null;
        viewIndexByIds = new SparseIntArray();
        // Each id's slot must match a cast in the constructor. For example, slot 3 must hold a
        // FilterSortView.
        viewIndexByIds.put(ViewIds.unsensibleFragmentFooterLayout, 1);
        viewIndexByIds.put(ViewIds.unsensibleFragmentTitleText, 2);
        viewIndexByIds.put(ViewIds.unsensibleFragmentFilterSortView, 3);
        viewIndexByIds.put(ViewIds.unsensibleFragmentFooterText, 4);
        viewIndexByIds.put(ViewIds.unsensibleFragmentFrameContainer, 5);
    }

    public UnsensibleBloodPressureFragmentBindingImpl(DataBindingComponent component, View view) {
        // The array has 6 slots: the root at 0 and the five ids at 1 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewIndexByIds));
    }
    /**
     * The root, from slot 0; it is kept here because the superclass has no field for it.
     */
    public final LinearLayout rootLayout;

    public UnsensibleBloodPressureFragmentBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // Arguments go in the superclass parameter order, slots 5, 2, 3, 1, 4, with slot 5 cast to
        // FrameLayout as frameContainer.
        super(component, view, 0
                , (FrameLayout) views[5], (TextView) views[2], (FilterSortView) views[3], (LinearLayout) views[1], (TextView) views[4]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the view model id. Any other id leaves viewModel untouched and
        // returns false.
        boolean variableSet = true;
        if (BindingVariables.unsensibleBloodpressureViewModel == variableId) {
            setViewModel((UnsensibleBloodpressureViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. dirtyFlags and the rebind schedule are left as they are, so
     * hasPendingBindings does not change.
     */
    public void setViewModel(UnsensibleBloodpressureViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole pass; no view is updated.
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
            // Set to 2 rather than 1. Any nonzero value keeps hasPendingBindings true until
            // executeBindings runs.
            this.dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed (count 0 in the constructor), so every id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
