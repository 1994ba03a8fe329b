/*
 * Concrete binding for the summary item layout. mapBindings walks the inflated root and fills a
 * five-slot array: slot 0 is the root ConstraintLayout and slots 1 to 4 are the views whose ids
 * are listed in viewsWithIds. The layout declares no variables or observed fields, so binding only
 * sets and clears a single dirty bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.Ids;

public class ItemSummaryBindingImpl extends ItemSummaryBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The second constructor reads the
        // slots by these same indexes, so both must change together.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(Ids.summaryUnit, 1);
        viewsWithIds.put(Ids.summaryTitle, 2);
        viewsWithIds.put(Ids.summaryIcon, 3);
        viewsWithIds.put(Ids.summaryValue, 4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with all bits set. invalidateAll then sets it to 1, and executeBindings resets
     * it to 0.
     */
    public long dirtyFlags = -1;

    public ItemSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers the root slot plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public ItemSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
