/*
 * Concrete chart binding. mapBindings fills a three-slot array with the FrameLayout root at index
 * 0 and the recycler and title, found through sViewIdMap, at 1 and 2. The second constructor hands
 * those to ChartBinding. After construction the only state is dirtyFlags, which invalidateAll sets
 * to 0x1 while requesting a rebind and executeBindings resets without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.view.BloodPressureChartRecyclerView;
import com.mi.zenvetor.bloodpressure.view.BloodPressureTitle;

import resources.ViewIds;

public class ChartBindingImpl extends ChartBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(ViewIds.chartRecycler, 1);
        sViewIdMap.put(ViewIds.chartTitle, 2);
    }

    public final FrameLayout rootLayout;


    public long dirtyFlags = -1;

    public ChartBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Size 3 is the two mapped ids plus index 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIdMap));
    }

    public ChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleView is read from slot 2 and chartRecycler from slot 1, the reverse of the
        // parameter order.
        super(bindingComponent, root, 0


                , (BloodPressureTitle) bindings[2]


                , (BloodPressureChartRecyclerView) bindings[1]

        );

        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views; the call only marks the binding clean.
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
            // Any non-zero value makes hasPendingBindings return true.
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
        // Accepts every variable id and keeps none of them.
        return true;
    }
}
