/*
 * Connects an inflated dynamic report layout to DynamicReportFragmentBinding. mapBindings locates
 * nine views using the static id table. The constructor hands eight of them to the superclass and
 * keeps the NestedScrollView root itself. setVariable sends the dynamicReportViewModel id to
 * setViewModel and returns false for any other id. No view updates are bound: invalidateAll sets
 * dirtyFlags, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.settings.DynamicReportViewModel;
import com.mi.zenvetor.bloodpressure.view.BloodPressureDoubleLineChartView;
import com.mi.zenvetor.bloodpressure.view.BloodPressureDynamicCardView;
import com.mi.zenvetor.bloodpressure.view.SupportedDevicesView;

import app.BindingVariables;
import app.ViewIds;

public class DynamicReportFragmentBindingImpl extends DynamicReportFragmentBinding  {

    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexByIds;

    public DynamicReportFragmentBindingImpl(DataBindingComponent component, View view) {
        // The array has 9 slots: the root at 0 and the eight mapped ids at 1 to 8.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includes, viewIndexByIds));
    }
    /**
     * The root view, taken from slot 0. The superclass has no field for it.
     */
    public final NestedScrollView scrollContainer;

    static {
        includes = null;
        viewIndexByIds = new SparseIntArray();
        // Slot numbers must agree with the casts in the three-argument constructor. For example,
        // slot 1 is cast to BloodPressureDoubleLineChartView and becomes lineChart.
        viewIndexByIds.put(ViewIds.dynamicReportLineChart, 1);
        viewIndexByIds.put(ViewIds.dynamicReportCardRight, 2);
        viewIndexByIds.put(ViewIds.dynamicReportCardView, 3);
        viewIndexByIds.put(ViewIds.dynamicReportCardBottom, 4);
        viewIndexByIds.put(ViewIds.dynamicReportContainer, 5);
        viewIndexByIds.put(ViewIds.dynamicReportSummaryText, 6);
        viewIndexByIds.put(ViewIds.dynamicReportTitleText, 7);
        viewIndexByIds.put(ViewIds.dynamicReportSupportedDevices, 8);
    }

    public DynamicReportFragmentBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // Arguments follow the superclass parameter order rather than the slot order: slots 3, 8,
        // 7, 5, 6, 1, 2, 4. Two card views of the same type can be swapped here without a compile
        // error.
        super(component, view, 0
                , (BloodPressureDynamicCardView) views[3], (SupportedDevicesView) views[8], (TextView) views[7], (LinearLayout) views[5], (TextView) views[6], (BloodPressureDoubleLineChartView) views[1], (BloodPressureDynamicCardView) views[2], (BloodPressureDynamicCardView) views[4]);
        this.dirtyFlags = -1;
        // Assigned after super because this final field belongs to this class, not to the
        // superclass.
        this.scrollContainer = (NestedScrollView) views[0];
        // Resets the root view's plain tag after mapBindings has read the layout.
        this.scrollContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the view model id, so a caller can tell whether the variable
        // belongs to this layout. For any other id, nothing is stored.
        boolean variableSet = true;
        if (BindingVariables.dynamicReportViewModel == variableId) {
            setViewModel((DynamicReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. It does not touch dirtyFlags or request a rebind, so
     * hasPendingBindings is unchanged by it.
     */
    public void setViewModel(DynamicReportViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole pass; no view is written.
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
            // Set to 2 here instead of 1. Any nonzero value makes hasPendingBindings return true
            // until executeBindings resets the flag to 0.
            this.dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed (the count passed to super is 0), so every id falls to
        // default and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
