/*
 * Binds a LinearLayout root with an icon and title and subtitle texts, passed to IconTextBinding
 * after reordering from the mapped array. There are no variables or observed fields. Requesting a
 * rebind only sets the dirty flag, and executeBindings clears it.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;

public class IconLabelBinding extends IconTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.iconLabelTitle, 1);
        sViewsWithIds.put(IdRes.iconLabelIcon, 2);
        // Three ids fill slots 1 to 3 and the root takes slot 0, which is why 4 slots go to
        // mapBindings.
        sViewsWithIds.put(IdRes.iconLabelSubtitle, 3);
    }

    public IconLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(
                        bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public IconLabelBinding(
            androidx.databinding.DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // Slot 2, the icon id, comes first because IconTextBinding takes icon, title and subtitle
        // in that order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        mDirtyFlags = -1L;
        // rootLayout is bindings[0], the same view as root, kept as a typed field.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is reported as set; the value is not stored.
        return true;
    }
}
