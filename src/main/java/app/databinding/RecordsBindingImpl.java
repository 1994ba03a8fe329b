/*
 * Concrete records binding. mapBindings returns a two-slot array, with the ConstraintLayout root
 * at 0 and the record list found through sViewIdMap at 1, and the second constructor passes the
 * list up to RecordsBinding. setVariable routes the records view model id to setViewModel, which
 * stores it in mViewModel, and refuses other ids. dirtyFlags tracks pending work: 0x2 after
 * invalidateAll, 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.settings.BloodPressureRecordsViewModel;
import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView;

import resources.BindingVariables;
import resources.ViewIds;

public class RecordsBindingImpl extends RecordsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * One id, mapped to slot 1; slot 0 is the root.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(ViewIds.recordsRecyclerView, 1);
    }

    public final ConstraintLayout rootLayout;


    public long dirtyFlags = -1;

    public RecordsBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Size 2 covers the root and the single mapped list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIdMap));
    }

    public RecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0


                , (MoreRecyclerView) bindings[1]

        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's tag before setRootTag attaches this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Marks the binding clean without reading mViewModel or touching a view.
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
            // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the result is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For example, an id equal to BindingVariables.recordsViewModel stores the model and
        // returns true. Any other id returns false and leaves mViewModel as it was.
        if (BindingVariables.recordsViewModel == variableId) {
            setViewModel((BloodPressureRecordsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BloodPressureRecordsViewModel ViewModel) {
        // Assigns only; no rebind is requested here.
        this.mViewModel = ViewModel;
    }

}
