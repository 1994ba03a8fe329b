/*
 * Binds a ConstraintLayout root with four text views and an icon, passing them to
 * SleepItemBindingBase in that class's parameter order. The binding has no variables or observed
 * fields. Invalidation sets the dirty flag and schedules a pass that only clears it.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;

public class ItemSummaryBinding extends SleepItemBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.summaryFirstText, 1);
        sViewsWithIds.put(IdRes.summarySecondText, 2);
        sViewsWithIds.put(IdRes.summaryThirdText, 3);
        sViewsWithIds.put(IdRes.summaryFourthText, 4);
        // Five ids fill slots 1 to 5 and the root is slot 0, so 6 slots are requested.
        sViewsWithIds.put(IdRes.summaryIcon, 5);
    }

    public ItemSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(
                        bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemSummaryBinding(
            androidx.databinding.DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // The order is the icon, then the texts at slots 1, 3, 4 and 2; swapping two TextView
        // arguments would still compile but would bind the wrong views to the base fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // -1L sets every bit, so hasPendingBindings reports true from here until the first
        // executeBindings.
        mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }
}
