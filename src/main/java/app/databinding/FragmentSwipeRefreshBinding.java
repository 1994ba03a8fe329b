/*
 * Binds the swipe refresh screen, where the SwipeRefreshLayout itself is the root view.
 * mapBindings collects the root and seven identified views into an eight-slot array, and the
 * constructor passes all of them to FragmentSwipeRefreshBase. The only binding state is one dirty
 * flag. With no variables or observed fields, executeBindings has nothing to apply and only clears
 * that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.mi.zenvetor.bloodpressure.base.BPTitleBarAlphaView;
import com.mi.zenvetor.bloodpressure.view.SupportedDevicesView;
import com.xiaomi.fitness.baseui.view.HealthFiterSortView;

public class FragmentSwipeRefreshBinding extends FragmentSwipeRefreshBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers do not follow field order: third_scroll_view is slot 1, while scroll_view is 5
     * and second_scroll_view is 6. Slot 0 is kept for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.third_scroll_view, 1);
        sViewsWithIds.put(res.ViewIds.sort_view, 2);
        sViewsWithIds.put(res.ViewIds.tab_layout, 3);
        sViewsWithIds.put(res.ViewIds.title_bar, 4);
        sViewsWithIds.put(res.ViewIds.scroll_view, 5);
        sViewsWithIds.put(res.ViewIds.second_scroll_view, 6);
        sViewsWithIds.put(res.ViewIds.supported_devices_view, 7);
    }

    public long mDirtyFlags = -1L;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    public FragmentSwipeRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size of 8 is seven id slots plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentSwipeRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The scroll views are matched by slot: bindings[5] becomes scrollViewOne, bindings[6]
        // becomes scrollViewTwo and bindings[1] becomes scrollViewThree. Swapping entries would
        // swap these same-typed fields without any error.
        super(bindingComponent, root, 0
            , (SupportedDevicesView) bindings[7]
            , (HealthFiterSortView) bindings[2]
            , (SwipeRefreshLayout) bindings[0]
            , (NestedScrollView) bindings[5]
            , (NestedScrollView) bindings[6]
            , (TabLayout) bindings[3]
            , (BPTitleBarAlphaView) bindings[4]
            , (NestedScrollView) bindings[1]
            );
        // swipeRefreshLayout was filled from slot 0, the root. Clearing its tag therefore clears
        // the root's layout tag before setRootTag stores this binding on it.
        this.swipeRefreshLayout.setTag(null);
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
