/*
 * Concrete dynamic report binding. mapBindings places the RelativeLayout root at index 0 and the
 * two views listed in sViewIdMap at 1 and 2. The second constructor casts those into the recycler
 * and text fields. setVariable recognises the report view model id and stores that model in
 * mViewModel, but executeBindings does not read it; it only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureReportViewModel;

import resources.BindingVariables;
import resources.ViewIds;

public class DynamicReportBindingImpl extends DynamicReportBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Two ids map to slots 1 and 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(ViewIds.subtitleText, 1);
        sViewIdMap.put(ViewIds.reportRecyclerView, 2);
    }

    public final RelativeLayout rootLayout;


    public long dirtyFlags = -1;

    public DynamicReportBindingImpl(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIdMap));
    }

    public DynamicReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // recyclerView comes from slot 2 and emptyText from slot 1.
        super(bindingComponent, root, 0


                , (RecyclerView) bindings[2]


                , (TextView) bindings[1]

        );

        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the root's tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending state; no view is updated.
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
            // invalidateAll sets 0x2 here; any non-zero value keeps hasPendingBindings true until
            // executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For example, an id equal to BindingVariables.reportViewModel stores the model and
        // returns true. Any other id leaves mViewModel unchanged and returns false. A value of
        // another type under the matching id fails the cast with a ClassCastException.
        if (BindingVariables.reportViewModel == variableId) {
            setViewModel((DynamicBloodpressureReportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DynamicBloodpressureReportViewModel ViewModel) {
        // Only assigns the field; dirtyFlags is not changed and no rebind is requested.
        this.mViewModel = ViewModel;
    }

}
