/*
 * Builds a TabPageBinding from an inflated page. The static table assigns the four view ids to
 * slots 1 to 4, and mapBindings fills a five-slot array with the root at slot 0. The array
 * constructor casts each slot into the superclass fields. As in the other bindings, the only state
 * is the dirty flag. invalidateAll() sets it to 1 at construction, executeBindings() resets it,
 * and hasPendingBindings() reads it, all under the instance lock.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.mi.sleep_research.base.SleepTitleBarAlphaView;
import com.xiaomi.fitness.baseui.view.HealthFiterSortView;

import belvavia.IdRes;

public class TabPageBindingImpl extends TabPageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Changes from -1 to 1 in the constructor's invalidateAll(), and to 0 when executeBindings()
     * runs.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    // view id -> index in the mapped bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.filter_view, 1);
        sViewsWithIds.put(IdRes.tab_layout, 2);
        sViewsWithIds.put(IdRes.title_bar_view, 3);
        // scroll_view takes slot 4 but is the second superclass parameter, so the constructor
        // passes bindings[4] right after bindings[1].
        sViewsWithIds.put(IdRes.scroll_view, 4);
    }

    public TabPageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // There are no observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public TabPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HealthFiterSortView) bindings[1],
                (NestedScrollView) bindings[4], (TabLayout) bindings[2],
                (SleepTitleBarAlphaView) bindings[3]);
        // The root is cast to LinearLayoutCompat rather than LinearLayout, so the layout's outer
        // element must be of that type.
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the binding starts dirty, with every field already set.
        invalidateAll();
    }
}
