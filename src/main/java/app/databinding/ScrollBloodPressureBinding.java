/*
 * Binds the blood pressure screen variant whose root is a NestedScrollView. mapBindings gathers
 * that root and nine identified views into a ten-slot array, and the constructor hands the nine to
 * FragmentBloodPressureBinding and keeps the root as mRootScrollView. The only state is one dirty
 * flag. The constructor sets it through invalidateAll, which also schedules a rebind, and
 * executeBindings sets it back to zero because nothing is bound from variables or fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.mi.zenvetor.bloodpressure.base.BPTitleBarAlphaView;
import com.mi.zenvetor.bloodpressure.view.BloodPressureCardView;
import com.mi.zenvetor.bloodpressure.view.SupportedDevicesView;
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodpressureCalibrationView;
import com.xiaomi.fitness.baseui.view.HealthFiterSortView;

public class ScrollBloodPressureBinding extends FragmentBloodPressureBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order is unrelated to field order; for instance, blood_pressure_card is slot 8 and
     * calibration_view is slot 7. Slot 0 is kept for the root, so mapBindings needs 10 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.content_layout, 1);
        sViewsWithIds.put(res.ViewIds.swipe_refresh_layout, 2);
        sViewsWithIds.put(res.ViewIds.sort_view, 3);
        sViewsWithIds.put(res.ViewIds.tab_layout, 4);
        sViewsWithIds.put(res.ViewIds.title_bar, 5);
        sViewsWithIds.put(res.ViewIds.scroll_view, 6);
        sViewsWithIds.put(res.ViewIds.calibration_view, 7);
        sViewsWithIds.put(res.ViewIds.blood_pressure_card, 8);
        sViewsWithIds.put(res.ViewIds.supported_devices_view, 9);
    }
    // views
    public final NestedScrollView mRootScrollView;

    /**
     * Starts with all bits set, so a binding counts as pending from construction. invalidateAll
     * then sets it to 1.
     */
    public long mDirtyFlags = -1L;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    public ScrollBloodPressureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ScrollBloodPressureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each cast must match the actual view class. bindings[8] goes to bloodPressureCard, and
        // bindings[7] goes to calibrationView, which comes last because the base constructor takes
        // it last.
        super(bindingComponent, root, 0
            , (BloodPressureCardView) bindings[8]
            , (SupportedDevicesView) bindings[9]
            , (HealthFiterSortView) bindings[3]
            , (LinearLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (NestedScrollView) bindings[6]
            , (TabLayout) bindings[4]
            , (BPTitleBarAlphaView) bindings[5]
            , (UnsensibleBloodpressureCalibrationView) bindings[7]
            );
        // The root scroll view from slot 0. It is separate from the inherited scrollView, which is
        // the inner scroll_view found at slot 6. Its layout tag is cleared before setRootTag
        // records this binding.
        this.mRootScrollView = (NestedScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
