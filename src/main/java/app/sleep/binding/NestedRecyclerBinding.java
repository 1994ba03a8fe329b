/*
 * Binds a NestedScrollView root holding a title, a subtitle, two section layouts and two
 * RecyclerViews, passed to SleepRecordBindingBase. The binding has no variables or observed
 * fields. Its dirty flags only track whether a pass was requested, and executeBindings sets them
 * back to zero.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import belvavia.IdRes;

public class NestedRecyclerBinding extends SleepRecordBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final NestedScrollView scrollView;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.recordTitle, 1);
        sViewsWithIds.put(IdRes.recordFirstSection, 2);
        sViewsWithIds.put(IdRes.recordSecondSection, 3);
        sViewsWithIds.put(IdRes.recordSubtitle, 4);
        sViewsWithIds.put(IdRes.recordFirstList, 5);
        // Six ids fill slots 1 to 6 and the scroll view is slot 0, giving the 7 slots passed to
        // mapBindings.
        sViewsWithIds.put(IdRes.recordSecondList, 6);
    }

    public NestedRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(
                        bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public NestedRecyclerBinding(
            androidx.databinding.DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // Arguments follow the base constructor: the sections at slots 3 then 2, the lists at 5
        // and 6, the subtitle at 4 and the title at 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        mDirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        // scrollView is the root itself; its tag is cleared before setRootTag attaches this
        // binding to the same view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is set, so the scheduled pass sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
