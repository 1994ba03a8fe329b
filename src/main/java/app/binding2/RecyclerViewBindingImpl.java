/*
 * Concrete binding for the list-section layout. mapBindings fills a five-slot array from the
 * inflated root: slot 0 holds the root ConstraintLayout, and slots 1 to 4 hold the recycler view,
 * container, icon and title found through viewsWithIds. There are no variables or observed fields,
 * so the binding lifecycle only toggles one dirty bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.Ids;

import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView;

public class RecyclerViewBindingImpl extends RecyclerViewBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // The slot numbers here must match the casts in the array constructor. For example,
        // listTitle is mapped to slot 4, which becomes titleView.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(Ids.recyclerView, 1);
        viewsWithIds.put(Ids.listContainer, 2);
        viewsWithIds.put(Ids.listIcon, 3);
        viewsWithIds.put(Ids.listTitle, 4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds -1 until invalidateAll sets bit 0x1. executeBindings clears it, and hasPendingBindings
     * reports whether any bit remains.
     */
    public long dirtyFlags = -1;

    public RecyclerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public RecyclerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (MoreRecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to root.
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
    /**
     * Accepts any id and returns true without storing anything, because the layout has no
     * variables.
     */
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
