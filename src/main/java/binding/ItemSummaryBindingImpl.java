/*
 * Binds a healthdata2.ProjectData item to a summary layout of five views. The constructors map the
 * views and assign them by slot. setItem stores the item, sets bit 0 and requests a rebind, and
 * executeBindings writes the introduction, status and project name into three text views. The
 * dirty flags in mDirtyFlags tie these steps together and are handled only under the instance
 * lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ids.ViewIds;

public class ItemSummaryBindingImpl extends ItemSummaryBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the icon image, at slot 4, is found by ID; slots 0 to 3 are found by their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconImage, 4);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout root;

    public ItemSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 5 must exceed the highest slot in use, 4, or that view would not fit in the
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // Takes the views out of the mapped layout by their index.
    public ItemSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (AppCompatTextView) bindings[2],
                (TextView) bindings[1], (ImageView) bindings[4]);
        // These are the tag-found views, at slots 3, 2, 1 and 0; their tags are cleared after
        // mapping, and the binding is then stored on the root.
        this.titleView.setTag(null);
        this.tagView.setTag(null);
        this.subtitleView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (ids.BindingVariables.projectInfoItem == variableId) {
            // Passing an object of another type with this ID throws ClassCastException; any other
            // ID returns false without changing anything.
            setItem((healthdata2.ProjectData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(healthdata2.ProjectData Item) {
        // The item is set before the flags are locked and updated, so a later pass that sees bit 0
        // reads this item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ids.BindingVariables.projectInfoItem);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock means a concurrent setItem
            // re-marks the binding dirty instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusText = null;
        java.lang.String projName = null;
        java.lang.String introduction = null;
        healthdata2.ProjectData item = this.item;

        // Bit 1 comes from invalidateAll() and bit 0 from setItem; either one rewrites all three views.
        if ((dirtyFlags & 0x3L) != 0) {


                // When the item is null the three strings stay null, and the views receive null
                // text.
                if (item != null) {
                    statusText = item.getStatusText();
                    projName = item.getProjName();
                    introduction = item.getProjIntroduction();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, introduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, projName);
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
            // Example: after setItem the flags are 0x1, and this replaces them with 0x2; the next
            // pass still rewrites all three views, so the dropped bit costs nothing.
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
