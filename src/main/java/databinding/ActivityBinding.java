/*
 * Maps the root and the fragment container into fields and keeps one dirty flag under this
 * object's lock. Construction and invalidateAll set the flag and request a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set. With no variables or observed
 * fields, setVariable and onFieldChange accept nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.healthresearch.R;

/**
 * Binding of common_base_activity: the root and the container the routed fragment goes in, no
 * bound variables.
 */
public class ActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 of the bindings array; slot 0 is the root, hence the count of 2 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    public final FrameLayout commonBaseRoot;
    public final FrameLayout fragmentContainer;

    /**
     * Starts at -1, is 1 after invalidateAll and 0 once executeBindings has run.
     */
    public long mDirtyFlags = -1L;

    public ActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.commonBaseRoot = (FrameLayout) bindings[0];
        this.commonBaseRoot.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[1];
        // Stores this binding on the root view so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
