/*
 * Binds the summary item layout. mapBindings fills an eight slot array with the outer LinearLayout
 * in slot 0 and the seven views of the id table in slots 1 to 7. The constructor passes those
 * seven views to the base class and keeps the outer layout as rootLayout4. It then clears that
 * layout's tag, links the binding and marks it dirty, and mDirtyFlags tracks pending work for
 * hasPendingBindings.
 */
package heart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import res.IdRes;

public class SummaryItemBinding extends SummaryItemBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The base class rootLayout is this slot 1 RelativeLayout, while the view at the layout's
        // root is slot 0.
        sViewsWithIds.put(IdRes.summary_root_layout, 1);
        sViewsWithIds.put(IdRes.summary_value_text, 2);
        sViewsWithIds.put(IdRes.summary_icon_image, 3);
        sViewsWithIds.put(IdRes.summary_content_layout, 4);
        sViewsWithIds.put(IdRes.summary_arrow_image, 5);
        sViewsWithIds.put(IdRes.summary_subtitle_text, 6);
        sViewsWithIds.put(IdRes.summary_title_text, 7);
    }
    // views
    public final android.widget.LinearLayout rootLayout4;

    public SummaryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SummaryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks a slot by id: iconImage 3, titleText 7, subtitleText 6, arrowImage
        // 5, contentLayout 4, rootLayout 1 and valueText 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout4 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 only until the constructor's invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
