/*
 * Binds a healthdata2.DailySleepData item to a media layout of eleven views. The constructors map
 * the views and assign them by slot. setItem stores the item, sets bit 0 and requests a rebind;
 * executeBindings then builds the breath-pause text and two spannables from the item and writes
 * them into three text views. Every method that reads or writes mDirtyFlags does so under the
 * instance lock, and hasPendingBindings reports whether any bit is set.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ids.ViewIds;

public class MediaBinding extends MediaBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 10 are found through these view IDs; slots 0 to 3 are missing here and are
     * located by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconImage, 4);
        sViewsWithIds.put(ViewIds.bottomLayout, 5);
        sViewsWithIds.put(ViewIds.titleText, 6);
        sViewsWithIds.put(ViewIds.subtitleText, 7);
        sViewsWithIds.put(ViewIds.headerLayout, 8);
        sViewsWithIds.put(ViewIds.containerLayout, 9);
        sViewsWithIds.put(ViewIds.headerImage, 10);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout root;
    public final TextView nameView;
    public final TextView detailView;
    public final TextView actionView;

    public MediaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // Takes the views out of the mapped layout by their index.
    public MediaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base-class views all come from ID-found slots 4 to 10; only the tag-found views at
        // slots 0 to 3 have their tags cleared below.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (FrameLayout) bindings[8],
                (ImageView) bindings[10], (TextView) bindings[6], (ImageView) bindings[4], (TextView) bindings[7],
                (LinearLayout) bindings[5]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.detailView = (TextView) bindings[2];
        this.detailView.setTag(null);
        this.actionView = (TextView) bindings[3];
        this.actionView.setTag(null);
        setRootTag(root);
        // This leaves the flags at 0x2, so the first pass writes all three text views even before
        // any item is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (ids.BindingVariables.dailySleepItem == variableId) {
            // A value of the wrong type for this ID throws ClassCastException; an unknown ID
            // returns false with no side effect.
            setItem((healthdata2.DailySleepData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(healthdata2.DailySleepData Item) {
        // The item is assigned before the locked flag update, so any pass that later reads bit 0
        // under the lock sees this item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ids.BindingVariables.dailySleepItem);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked block keeps a setItem made during the
            // pass from being erased; it sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableString spo2  = null;
        java.lang.String name  = null;

        android.text.SpannableString hr = null;

        healthdata2.DailySleepData item = this.item;

        // Bit 0 from setItem or bit 1 from invalidateAll() rebuilds all three values.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves name, spo2 and hr null, so the three views get null text.
                if (item != null) {
                    spo2 = item.buildSpo2Spannable();
                    name = item.getBreathPauseText();
                    hr = item.buildHrSpannable();
                }
        }
        // Example: constructing and then calling setItem gives flags of 0x3, and 0x3 & 0x3 = 0x3
        // is non-zero, so nameView, detailView and actionView are all written in one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, spo2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, hr);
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
            // This replaces the flags with 0x2 and drops any pending bit 0, which is harmless
            // because both bits trigger the same full rewrite.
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
