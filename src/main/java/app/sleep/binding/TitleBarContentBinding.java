/*
 * Binds the same view structure as TitleBarBinding, a LinearLayout root with a DataTitleBarView
 * and a FrameLayout, but is typed as TitleBarFragmentBinding, whose static inflate helpers return
 * that base type. No variables or observed fields are bound, and executeBindings only clears the
 * dirty flags.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;

import belvavia.IdRes;

public class TitleBarContentBinding extends TitleBarFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.titleBar, 1);
        // The same two ids as in TitleBarBinding map to slots 1 and 2, with the root at slot 0.
        sViewsWithIds.put(IdRes.titleBarContent, 2);
    }

    public TitleBarContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TitleBarContentBinding(
            androidx.databinding.DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // The container comes first, then the title bar, matching the TitleBarFragmentBinding
        // parameter order.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (DataTitleBarView) bindings[1]
        );
        mDirtyFlags = -1L;
        // rootLayout is the same view as root, kept as a typed field.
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
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because localFieldCount is 0 and nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
