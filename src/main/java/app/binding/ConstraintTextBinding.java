/*
 * Connects an inflated layout, a ConstraintLayout root holding one TextView, to the AndroidX
 * data-binding runtime. The two-argument constructor has mapBindings collect two views into an
 * array, with the root at index 0 and the view registered in sViewsWithIds at index 1, and the
 * array constructor passes index 1 up as label. After construction only mDirtyFlags changes:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.about.inject.AboutLayoutIds;

public class ConstraintTextBinding extends ItemTextBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(AboutLayoutIds.label, 1);
    }

    public ConstraintTextBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, ConstraintTextBinding.sIncludes, ConstraintTextBinding.sViewsWithIds));
    }

    public ConstraintTextBinding(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 0, (TextView) array[1]);
        // All bits set; this holds only until invalidateAll() below replaces it with 1.
        this.mDirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) array[0]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Reports every id as handled without storing the value, since this binding has no
        // variable fields to hold one.
        return true;
    }

}
