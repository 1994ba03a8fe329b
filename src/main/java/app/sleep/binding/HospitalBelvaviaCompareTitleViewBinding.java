/*
 * Gives typed access to the two views of a compare line inside a sleep report. mapBindings fills a
 * three-slot array from the root, and the second constructor casts the slots to the root layout,
 * the icon and the text. inflate builds the view and this binding in one call. No data is bound;
 * one dirty flag is set at construction and cleared by executeBindings.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;
import belvavia.LayoutRes;

/**
 * Arrow and text of the compare line of a sleep report: root at 0, icon at 1, text at 2.
 */
public class HospitalBelvaviaCompareTitleViewBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView compareText;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here are the indexes read below for icon and compareText.
        sViewsWithIds.put(IdRes.compare_icon, 1);
        sViewsWithIds.put(IdRes.compare_text, 2);
    }

    public HospitalBelvaviaCompareTitleViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 covers the root at slot 0 and the two ids at slots 1 and 2.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public HospitalBelvaviaCompareTitleViewBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // If the view with compare_icon is not an ImageView in the layout, this cast throws and
        // the binding is never built.
        this.icon = (ImageView) bindings[1];
        this.compareText = (TextView) bindings[2];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HospitalBelvaviaCompareTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned binding's
        // root is left detached.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.hospital_belvavia_compare_title_view, root,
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
