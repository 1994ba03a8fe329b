/*
 * Wraps the title row of one sleep report item. mapBindings looks up report_item_title under the
 * root and puts it at slot 1, with the root at slot 0, and the second constructor casts both.
 * inflate offers the view and its binding in one call. The class binds no data; its single dirty
 * flag is set at construction and cleared in executeBindings.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;
import belvavia.LayoutRes;

/**
 * Title of one item of a sleep report: root at 0, title at 1.
 */
public class HospitalBelvaviaReportItemTitleViewBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.report_item_title, 1);
    }

    public HospitalBelvaviaReportItemTitleViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is one past the highest slot, so adding a view at slot 2 means raising it to 3.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public HospitalBelvaviaReportItemTitleViewBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Throws a ClassCastException here if the view with report_item_title is not a TextView.
        this.titleText = (TextView) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HospitalBelvaviaReportItemTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent may be null; with attachToRoot false it only gives layout parameters.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.hospital_belvavia_report_item_title_view, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
            // Only bit 0 is used; setting it makes hasPendingBindings true until executeBindings
            // runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
