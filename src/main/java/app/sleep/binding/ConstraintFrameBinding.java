/*
 * Binds a ConstraintLayout root holding one FrameLayout and carries a SleepViewModel variable kept
 * in the base class field. setVariable routes the viewModel id to setViewModel and rejects every
 * other id. The stored model is not read here, and executeBindings only clears the dirty flags.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mi.sleep_research.viewmodel.SleepViewModel;

import belvavia.BindingRes;
import belvavia.IdRes;

public class ConstraintFrameBinding extends ViewModelFrameBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The frame is slot 1 and the root is slot 0, which gives the 2 slots requested from
        // mapBindings.
        sViewsWithIds.put(IdRes.viewModelFrame, 1);
    }

    public ConstraintFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(
                        bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ConstraintFrameBinding(
            androidx.databinding.DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
        );
        mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingRes.viewModel == variableId) {
            // The cast is unchecked, so a value that is not a SleepViewModel throws
            // ClassCastException.
            setViewModel((SleepViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SleepViewModel viewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so
        // hasPendingBindings is unaffected.
        this.mViewModel = viewModel;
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
            // Uses 2 where the other bindings use 1; hasPendingBindings only tests for nonzero, so
            // either value marks the binding pending.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
