/*
 * Binds the blood pressure item layout by collecting its root and eight identified views in one
 * pass and handing the eight to BloodPressureItemBase. Nothing is bound from variables or observed
 * fields, so the binding state is a single dirty flag. The constructor sets that flag and
 * schedules a pass through invalidateAll, and executeBindings only resets it to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class BloodPressureItemBinding extends BloodPressureItemBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root, so eight ids plus the root need the 9 entries requested from
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.entry_container, 1);
        sViewsWithIds.put(res.ViewIds.description_text, 2);
        sViewsWithIds.put(res.ViewIds.entry_image, 3);
        sViewsWithIds.put(res.ViewIds.entry_footer, 4);
        sViewsWithIds.put(res.ViewIds.entry_arrow, 5);
        sViewsWithIds.put(res.ViewIds.entry_value, 6);
        sViewsWithIds.put(res.ViewIds.entry_unit, 7);
        sViewsWithIds.put(res.ViewIds.entry_title, 8);
    }
    // views
    public final LinearLayout mRootLayout;

    /**
     * Any nonzero value means a rebind is pending. It starts with all bits set, and the
     * constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;
    /**
     * With localFieldCount 0 no field is observed, so this never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Reports every variable id as handled and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    public BloodPressureItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public BloodPressureItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each slot is cast to the type the base expects; for example, entry_title sits in slot 8,
        // so bindings[8] becomes titleView. A view of another class throws ClassCastException, and
        // an id missing from the layout passes null.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root for later
        // lookup.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
