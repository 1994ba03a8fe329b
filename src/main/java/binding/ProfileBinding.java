/*
 * Binds a healthdata2.BelvaViaHomeData item to a home layout of eleven views. The constructors
 * gather the views and assign them by slot. setItem records the item, sets bit 0 and requests a
 * rebind, and executeBindings writes the item's problem and status texts into two text views.
 * mDirtyFlags carries pending work between these calls and is touched only under the instance
 * lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ids.ViewIds;

public class ProfileBinding extends ProfileBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 10 are found by these IDs; slots 0 to 2, which are not listed, are found by their
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconImage, 3);
        sViewsWithIds.put(ViewIds.bottomLayout, 4);
        sViewsWithIds.put(ViewIds.titleText, 5);
        sViewsWithIds.put(ViewIds.subtitleText, 6);
        sViewsWithIds.put(ViewIds.headerLayout, 7);
        sViewsWithIds.put(ViewIds.headerImage, 8);
        sViewsWithIds.put(ViewIds.containerLayout, 9);
        sViewsWithIds.put(ViewIds.extraText, 10);
    }
    public long mDirtyFlags = -1L;
    /**
     * This is the outermost view, at slot 0; the inherited root field holds the constraint layout
     * at slot 7.
     */
    public final LinearLayout root2;

    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // Takes the views out of the mapped layout by their index.
    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the tag-found views are cleared afterwards: root2 at slot 0, priceView at slot 1
        // and dateView at slot 2.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (ConstraintLayout) bindings[7],
                (ImageView) bindings[8], (TextView) bindings[5], (ImageView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[6],
                (LinearLayout) bindings[4]);
        this.root2 = (LinearLayout) bindings[0];
        this.root2.setTag(null);
        this.dateView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // This sets the flags to 0x2 so the first pass writes both views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (ids.BindingVariables.belvaViaHomeItem == variableId) {
            // This throws ClassCastException if the value has another type; other IDs return false
            // and change nothing.
            setItem((healthdata2.BelvaViaHomeData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(healthdata2.BelvaViaHomeData Item) {
        // The item is written before the locked flag update, so a pass that sees bit 0 under the
        // lock reads this item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ids.BindingVariables.belvaViaHomeItem);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags in the same locked block as the read lets a concurrent setItem
            // mark new work for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String statusText = null;
        java.lang.String problemText = null;
        healthdata2.BelvaViaHomeData item = this.item;

        // Either bit 0 (from setItem) or bit 1 (from invalidateAll()) causes both views to be written.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item both texts stay null and the views receive null text.
                if (item != null) {
                    statusText = item.getStatusText();
                    problemText = item.getProblemText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, problemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, statusText);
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
            // Example: a pending 0x1 becomes 0x2; the next pass still writes dateView and
            // priceView, because either bit passes the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // No observable fields are bound, so nothing reacts to field changes.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
            flag 0 (0x1L): item
            flag 1 (0x2L): null
    flag mapping end*/
}
