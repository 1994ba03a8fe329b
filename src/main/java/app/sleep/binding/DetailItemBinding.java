/*
 * Binds a list item whose root LinearLayout holds seven identified views: an overlay layout with a
 * badge text, two image views, a content layout, and title and subtitle texts. The mapped array is
 * reordered into the ListItemBinding constructor's parameter order. The class has no variables or
 * observed fields, and its binding pass only clears the dirty flags.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;

public class DetailItemBinding extends ListItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 7 and the root is slot 0, so mapBindings is asked for 8 slots.
        sViewsWithIds.put(IdRes.detailOverlay, 1);
        sViewsWithIds.put(IdRes.detailBadgeText, 2);
        sViewsWithIds.put(IdRes.detailIcon, 3);
        sViewsWithIds.put(IdRes.detailContent, 4);
        sViewsWithIds.put(IdRes.detailSecondaryIcon, 5);
        sViewsWithIds.put(IdRes.detailSubtitleText, 6);
        sViewsWithIds.put(IdRes.detailTitleText, 7);
    }

    public DetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(
                        bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DetailItemBinding(
            androidx.databinding.DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // Arguments follow the ListItemBinding parameters, not slot order: icon takes slot 3 and
        // titleText takes slot 7, matching the ids put above.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[2]
        );
        mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag on the root; setRootTag then attaches this binding to the same
        // view.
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
        return true;
    }
}
