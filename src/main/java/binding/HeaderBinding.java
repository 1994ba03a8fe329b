/*
 * Binds a healthdata2.SportData item to a header layout. The constructors gather eight views by ID
 * or tag and assign them by slot. setItem records the item, sets dirty bit 0 and requests a
 * rebind; executeBindings reads the status and evaluate texts and writes them into two text views.
 * All methods coordinate through mDirtyFlags, guarded by the instance lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ids.ViewIds;

public class HeaderBinding extends HeaderBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 are found by view ID; slots 0 to 2, which are absent here, are found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconImage, 3);
        sViewsWithIds.put(ViewIds.titleText, 4);
        sViewsWithIds.put(ViewIds.mediaFrame, 5);
        sViewsWithIds.put(ViewIds.infoLayout, 6);
        sViewsWithIds.put(ViewIds.badgeImage, 7);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout root;
    public final TextView labelView;

    public HeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // Takes the views out of the mapped layout by their index.
    public HeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the tag-found views, at slots 0 to 2, have their tags cleared; subtitleView is the
        // view at slot 1, passed up through the super call.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[1], (ImageView) bindings[3],
                (ImageView) bindings[7], (LinearLayout) bindings[6], (FrameLayout) bindings[5]);
        this.subtitleView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(root);
        // This sets the flags to 0x2, so the first pass writes both views even if no item was ever
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (ids.BindingVariables.sportItem == variableId) {
            // The cast fails with ClassCastException for a wrongly typed value; an unrelated ID
            // returns false.
            setItem((healthdata2.SportData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(healthdata2.SportData Item) {
        // The item is written before the locked flag update, so a pass that sees bit 0 under the
        // same lock reads this item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ids.BindingVariables.sportItem);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags while holding the lock lets a setItem made mid-pass mark new work
            // rather than be overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusText = null;
        java.lang.String evaluateText = null;
        healthdata2.SportData Item = this.item;


    // field name: Item
    // read Item.getEvaluateText()
    // read Item.getStatusText()
        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves both strings null, and the two views are then set to null
                // text.
                if (Item != null) {
                    evaluateText = Item.getEvaluateText();
                    statusText = Item.getStatusText();
                }
        }
        // Example: flags of 0x1 (from setItem) or 0x2 (from invalidateAll) each give a non-zero
        // result with 0x3, so both views are written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, evaluateText);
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
            // Overwriting instead of OR-ing drops bit 0, which changes nothing because either bit
            // leads to the same rewrite.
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
            flag 0 (0x1L): Item
            flag 1 (0x2L): null
    flag mapping end*/
}
