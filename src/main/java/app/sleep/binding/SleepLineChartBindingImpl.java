/*
 * Resolves the sleep line chart layout into a thirteen-slot array and passes the views on to
 * SleepLineChartBinding, keeping the inner LinearLayout itself. The root NestedScrollView sits in
 * slot 0 and the LinearLayout in slot 1, while slots 2 to 12 come from the id table. A single
 * dirty flag is set on invalidation and cleared by executeBindings, and no data is bound.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;

public class SleepLineChartBindingImpl extends SleepLineChartBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its array slot; for example, sleepTimeDes goes to slot 6 and is passed to
        // the constructor as sleepTimDes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.chartDivider, 2);
        sViewsWithIds.put(IdRes.chartContainer, 3);
        sViewsWithIds.put(IdRes.chartHeaderLayout, 4);
        sViewsWithIds.put(IdRes.sleepTimeText, 5);
        sViewsWithIds.put(IdRes.sleepTimeDes, 6);
        sViewsWithIds.put(IdRes.chartHeaderTitle, 7);
        sViewsWithIds.put(IdRes.sleepTimeUnit, 8);
        sViewsWithIds.put(IdRes.sleepTimeValue, 9);
        sViewsWithIds.put(IdRes.chartHeaderRight, 10);
        sViewsWithIds.put(IdRes.barChart, 11);
        sViewsWithIds.put(IdRes.chartTitle, 12);
    }
    // views
    public final android.widget.LinearLayout mboundView1;

    public SleepLineChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover the root, the LinearLayout and the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SleepLineChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mi.sleep_research.view.BelvaViaLineChartTitle) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (com.xiaomi.fitness.chart.view.BarChartRecyclerView) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // Slots 0 and 1 are absent from the id table; both have their tags cleared after mapping.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a rebind, so hasPendingBindings reports true until the pass
        // runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The pass has nothing to write, so clearing the mask under the lock is all it does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for every id without storing anything; the class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
