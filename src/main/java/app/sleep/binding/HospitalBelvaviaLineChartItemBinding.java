/*
 * Gives typed access to one line chart row of a sleep report. mapBindings fills four slots from
 * the root, and the second constructor casts them to the root layout, the average header, the
 * custom title view and the custom chart view. inflate creates the row and binds it in one step.
 * Nothing is bound to data; the dirty flag only records whether executeBindings has run since the
 * last invalidation.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mi.sleep_research.view.BelvaViaChartRecyclerView;
import com.mi.sleep_research.view.BelvaViaLineChartTitle;

import belvavia.IdRes;
import belvavia.LayoutRes;

/**
 * One line chart of a sleep report: root at 0, average header at 1, its title at 2, chart at 3.
 */
public class HospitalBelvaviaLineChartItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout topavgtitle;
    /**
     * Slot 2 must be a BelvaViaLineChartTitle and slot 3 a BelvaViaChartRecyclerView in the
     * layout, or the casts in the constructor throw.
     */
    @NonNull
    public final BelvaViaLineChartTitle linetitle;
    @NonNull
    public final BelvaViaChartRecyclerView linechart;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.topavgtitle, 1);
        sViewsWithIds.put(IdRes.linetitle, 2);
        sViewsWithIds.put(IdRes.linechart, 3);
    }

    public HospitalBelvaviaLineChartItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 equals the highest slot, 3, plus one for the array's zero index.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public HospitalBelvaviaLineChartItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Overwritten with 1 by invalidateAll at the end of this constructor.
        mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.topavgtitle = (LinearLayout) bindings[1];
        this.linetitle = (BelvaViaLineChartTitle) bindings[2];
        this.linechart = (BelvaViaChartRecyclerView) bindings[3];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HospitalBelvaviaLineChartItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding the library creates for this layout with the default component;
        // attachToRoot true adds the row to root at once.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.hospital_belvavia_line_chart_item, root,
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

    /**
     * Any variable id returns true and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
