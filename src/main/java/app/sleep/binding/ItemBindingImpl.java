/*
 * Resolves the item layout's views into an array and hands them to ItemBinding, keeping a
 * dirty-flag word even though there is no data to bind. mapBindings fills an eight-slot array:
 * slot 0 is the root LinearLayout, and slots 1 to 7 come from the id table. Because there are no
 * variables or observable fields, a rebind only clears the flag.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;

public class ItemBindingImpl extends ItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; for example, itemIcon goes to slot
        // 3, which the constructor passes as icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.itemRootLayout, 1);
        sViewsWithIds.put(IdRes.itemActionText, 2);
        sViewsWithIds.put(IdRes.itemIcon, 3);
        sViewsWithIds.put(IdRes.itemContainer, 4);
        sViewsWithIds.put(IdRes.itemArrowIcon, 5);
        sViewsWithIds.put(IdRes.itemSubtitleText, 6);
        sViewsWithIds.put(IdRes.itemTitleText, 7);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public ItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root at 0 plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Reports true for any id and stores nothing; this binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
