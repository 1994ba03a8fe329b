/*
 * Builds a TitleValueBinding from an inflated title-value row. mapBindings fills a three-slot
 * array with the root at slot 0, and the array constructor casts slots 1 and 2 to TextViews. Only
 * a dirty flag is kept. The constructor's invalidateAll() sets it to 1 and requests a rebind, and
 * executeBindings() clears it without changing any text.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;

public class TitleValueBindingImpl extends TitleValueBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Overwritten with 1 by the constructor's invalidateAll() before construction ends.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    // view id -> index in the mapped bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.title_value_value, 1);
        // title_value_title takes slot 2 and title_value_value takes slot 1. The constructor
        // therefore passes bindings[2] as titleText and bindings[1] as valueText.
        sViewsWithIds.put(IdRes.title_value_title, 2);
    }

    public TitleValueBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // No observed fields, so this returns false in every case.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound; this resets the flag that invalidateAll() set.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind() is called outside the lock, after the flag is set.
        requestRebind();
    }

    public TitleValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in reverse numeric order because titleText is the first superclass
        // parameter and its view sits in slot 2.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the fields and root tag are set, so hasPendingBindings() is true until
        // the first executeBindings().
        invalidateAll();
    }
}
