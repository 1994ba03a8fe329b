/*
 * Binds one dynamic blood pressure record to its card. setItem stores the record, sets a dirty bit
 * and requests a rebind; executeBindings later copies the pressure text and date-range text into
 * the two views. mDirtyFlags is shared between setters and the binding pass, so both take this
 * object's lock when touching it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a DynamicBloodPressureData to the project's card: slot 0 is the root, slots 1 and 2 the two bound text views.
 */
public class DynamicBloodPressureItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a changed item and bit 0x2 a full invalidation; the start value -1 sets every
     * bit until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout root;
    public final TextView valueView;
    public final TextView dateView;
    public healthdata2.DynamicBloodPressureData item;

    public DynamicBloodPressureItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DynamicBloodPressureItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each bound view.
        this.root.setTag(null);
        this.valueView = (TextView) bindings[1];
        this.valueView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        setRootTag(root);
        // Forces a first binding pass even if setItem is never called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (ids.BindingVariables.dynamicBloodPressureItem == variableId) {
            setItem((healthdata2.DynamicBloodPressureData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(healthdata2.DynamicBloodPressureData Item) {
        this.item = Item;
        // Set under the same lock executeBindings uses, so a pass running concurrently cannot drop
        // this bit.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ids.BindingVariables.dynamicBloodPressureItem);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one step; a setItem after this point sets them again and
        // requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence valueText = null;
        java.lang.String dateText = null;
        healthdata2.DynamicBloodPressureData item = this.item;
        // Runs for either bit, after invalidateAll (0x2) or setItem (0x1); with a null item both
        // views get null text, which clears them.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                valueText = item.getPressureText();
                dateText = item.getDateRangeText();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, valueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, dateText);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
