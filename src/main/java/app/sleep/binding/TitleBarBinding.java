/*
 * Binds a LinearLayout root holding a DataTitleBarView and a FrameLayout content area, passed to
 * TitleBarFrameBinding. There are no variables or observed fields. The dirty flags only record
 * that a pass was requested, and executeBindings clears them.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;

import belvavia.IdRes;

public class TitleBarBinding extends TitleBarFrameBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.titleBar, 1);
        // The title bar is slot 1, the content frame slot 2 and the root slot 0, so 3 slots are
        // mapped.
        sViewsWithIds.put(IdRes.titleBarContent, 2);
    }

    public TitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TitleBarBinding(
            androidx.databinding.DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // The frame at slot 2 goes first because the base constructor takes the container before
        // the title bar.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (DataTitleBarView) bindings[1]
        );
        mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Sets the dirty flag before scheduling, so hasPendingBindings reports true until the
        // scheduled executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as set; the value is neither stored nor checked.
        return true;
    }
}
