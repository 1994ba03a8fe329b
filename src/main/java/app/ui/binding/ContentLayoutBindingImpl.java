/*
 * Binds a layout with one view, its ConstraintLayout root, and no variables or observed fields.
 * The constructor maps the root view into an array, hands slot 0 to the base as rootLayout, tags
 * the root and then marks everything dirty; executeBindings only clears the flag, since nothing
 * else is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ContentLayoutBindingImpl extends ContentLayoutBindingBase {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so hasPendingBindings() is true until executeBindings() sets it to 0.
     */
    public long mDirtyFlags = -1;

    public ContentLayoutBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills 1 slot: with no includes and no extra ids, only the root lands at
        // index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundView) {
        super(bindingComponent, root, 0, (ConstraintLayout) boundView[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field has been set.
        invalidateAll();
    }

    static {
        sIncludes = null;
        
        sViewsWithIds = null;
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
            // Sets the flag to 1 before requestRebind() is called. hasPendingBindings() stays true until executeBindings() clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change reported here never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
