/*
 * Holds the root of the pager layout without reading any child view. The constructor marks the
 * binding dirty and requests a rebind, and executeBindings just resets mDirtyFlags, so a rebind
 * leaves the views unchanged.
 */
package app.sleep.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Day/week/month pager of the sleep health study (layout fragment_common_day_week_month_sleep_research): the root only, no bound views.
 */
public class FragmentCommonDayWeekMonthBelvaViaBinding extends ViewDataBinding {

    public long mDirtyFlags;

    public FragmentCommonDayWeekMonthBelvaViaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Passing 0 as the third argument registers no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        root.setTag(null);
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
            return mDirtyFlags != 0;
        }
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
        // Returns true for every id, so callers see the variable as set though nothing is stored.
        return true;
    }
}
