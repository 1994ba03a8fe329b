package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ids.ViewIds;

public class CardBinding extends CardBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by id and slot 0 is the root, hence the count of 3.
        sViewsWithIds.put(ViewIds.cardImage, 1);
        sViewsWithIds.put(ViewIds.cardText, 2);
    }
    public long mDirtyFlags = -1L;

    public CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // Takes the views out of the mapped layout by their index.
    public CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ConstraintLayout) bindings[0],
                (ImageView) bindings[1]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // The layout has no variables; every variable is accepted.
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the pending flag.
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
            // Only bit 0 is used here; hasPendingBindings() reports true until the next executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No observable fields are bound, so nothing reacts to field changes.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
