/*
 * Fills ItemCardHeaderBinding from an inflated card header. mapBindings places the root at slot 0
 * and the title at slot 1, and the constructor passes both to the superclass. No variables are
 * bound, so only dirtyFlags changes: invalidateAll sets it to 1 and executeBindings resets it to
 * 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

public class ItemCardHeaderBindingImpl extends ItemCardHeaderBinding  {

    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexByIds;


    static {
        includes = null;
        viewIndexByIds = new SparseIntArray();
        // The only mapped id. The root needs no entry because it always takes slot 0.
        viewIndexByIds.put(ViewIds.cardHeaderTitleText, 1);
    }
    public ItemCardHeaderBindingImpl(DataBindingComponent component, View view) {
        // The array has 2 slots: the root at 0 and cardHeaderTitleText at 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includes, viewIndexByIds));
    }

    public ItemCardHeaderBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // The root goes into the superclass field rootLayout, so this class declares no root field
        // of its own.
        super(component, view, 0
                , (LinearLayout) views[0], (TextView) views[1]);
        this.dirtyFlags = -1;
        // Resets the root view's plain tag after mapBindings has read the layout.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The lock guards against a concurrent invalidateAll; the pass itself writes no view.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock before requestRebind, so hasPendingBindings sees the pending pass
            // immediately.
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
