/*
 * Binds a LinearLayout root that holds two containers, a supported-devices view and an included
 * layout whose own binding is kept as basicSleepInclude. Each lifecycle step is forwarded to that
 * child: invalidateAll invalidates it, hasPendingBindings checks it, executeBindings runs it and
 * setLifecycleOwner passes the owner on. The outer binding has no variables or observed fields.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mi.sleep_research.view.SupportedDevicesView;

import belvavia.IdRes;
import belvavia.LayoutRes;

public class SportResearchBinding extends SupportedDevicesBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final TabPageBinding basicSleepInclude;
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    static {
        // Sized 5 to match the number of slots mapBindings is asked for.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // the basic sleep layout is included into view 2 as binding 3
        sIncludes.setIncludes(
                2
                , new String[]{"fragment_sport_research_basic_sleep"}
                , new int[]{3}
                , new int[]{LayoutRes.fragment_sport_research_basic_sleep});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 have no id entry here, slot 3 is filled from the include above and slot 0
        // is the root.
        sViewsWithIds.put(IdRes.supportedDevices, 4);
    }

    public SportResearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(
                        bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SportResearchBinding(
            androidx.databinding.DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (SupportedDevicesView) bindings[4]
                , (LinearLayout) bindings[2]
        );
        mDirtyFlags = -1L;
        this.topContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The cast expects the included layout's binding to be a TabPageBinding;
        // setContainedBinding then links it to this binding as its container.
        this.basicSleepInclude = (TabPageBinding) bindings[3];
        setContainedBinding(this.basicSleepInclude);

        this.bottomContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding uses the same lifecycle owner as this one.
        this.basicSleepInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
        // Runs only the child's pending bindings, because the outer binding has nothing of its own
        // to apply after clearing its flags.
        ViewDataBinding.executeBindingsOn(basicSleepInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the include counts as pending for the whole layout, even when this
        // binding's own flags are zero.
        if (basicSleepInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child is invalidated first, so its flags are set before the outer pass is scheduled.
        this.basicSleepInclude.invalidateAll();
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
