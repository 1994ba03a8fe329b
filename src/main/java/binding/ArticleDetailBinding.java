/*
 * Binds one healthdata2.HeartRateData item to an article detail layout. The two-argument
 * constructor has mapBindings collect the layout's views into an 11-slot array, and the second
 * constructor picks them out by index. setVariable or setItem stores the item, marks it dirty and
 * requests a rebind; executeBindings then copies the item's status text, description and
 * heart-rate spannable into three text views. mDirtyFlags is the state these methods share: it is
 * read and written under the instance lock, and hasPendingBindings reports whether it is non-zero.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ids.ViewIds;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ArticleDetailBinding extends DetailBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array built by mapBindings. Slots 0 to 3 have no entry
     * here, so mapBindings finds those views by their tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconImage, 4);
        sViewsWithIds.put(ViewIds.titleText, 5);
        sViewsWithIds.put(ViewIds.labelText, 6);
        sViewsWithIds.put(ViewIds.contentFrame, 7);
        sViewsWithIds.put(ViewIds.detailLayout, 8);
        sViewsWithIds.put(ViewIds.detailImage, 9);
        sViewsWithIds.put(ViewIds.footerLayout, 10);
    }
    /**
     * All bits are set until the constructor's invalidateAll() call replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public ArticleDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // Takes the views out of the mapped layout by their index.
    public ArticleDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5], (LinearLayout) bindings[10], (TextView) bindings[1],
                (ImageView) bindings[9], (LinearLayout) bindings[8], (FrameLayout) bindings[7], (TextView) bindings[6],
                (ImageView) bindings[4]);
        // Slots 0 to 3 were found by tag, so their tags are cleared once the views are mapped;
        // setRootTag then stores this binding on the root view.
        this.statusView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // invalidateAll comes after every view field is assigned, because the rebind it requests
        // writes into those views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (ids.BindingVariables.heartRateItem == variableId) {
            // A wrongly typed object for this ID throws ClassCastException. Any other ID returns
            // false and leaves the item and flags unchanged.
            setItem((healthdata2.HeartRateData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(healthdata2.HeartRateData Item) {
        // The item is stored before the lock is taken, so any executeBindings that later sees bit
        // 0 under the same lock also reads this item.
        this.item = Item;
        synchronized(this) {
            // Bit 0 marks the item as changed; bit 1 is set only by invalidateAll().
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ids.BindingVariables.heartRateItem);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setItem that arrives during
            // this pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descText = null;
        java.lang.String statusText = null;
        android.text.SpannableString spannaleResult = null;
        healthdata2.HeartRateData item = this.item;

        // Example: setItem right after construction turns 0x2 into 0x3. This pass reads 0x3 and
        // clears the field to 0, and since 0x3 & 0x3 is non-zero it reads all three values.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item all three values stay null, so the views are given null text.
                if (item != null) {
                    descText = item.getDescText();
                    statusText = item.getStatusText();
                    spannaleResult = item.buildHrSpannable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, spannaleResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, descText);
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
            // This assigns rather than ORs, so a pending bit 0 is dropped; nothing is lost,
            // because either bit causes the same full rewrite.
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
