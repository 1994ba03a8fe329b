/*
 * Binds the heart detail layout to its views and a heart view model. The first constructor lets
 * mapBindings fill a 15 slot array from tags and from the id table below. The second casts each
 * slot into its base class field, clears the layout tags and marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share the mDirtyFlags bit field to track
 * whether a rebind is due, and setVariable routes the heartViewModel id to its setter.
 */
package heart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import res.BR;
import res.IdRes;

public class HeartDetailBinding extends HeartDetailBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids start at 4. Slot 0 is the scroll root, and slots 1 to 3 are the overview, week heart and root
        // LinearLayouts, which have no id entry.
        sViewsWithIds.put(IdRes.heart_divider_2, 4);
        sViewsWithIds.put(IdRes.heart_divider_1, 5);
        sViewsWithIds.put(IdRes.heart_data_title, 6);
        sViewsWithIds.put(IdRes.heart_chart_header_layout, 7);
        sViewsWithIds.put(IdRes.heart_value_text_3, 8);
        sViewsWithIds.put(IdRes.heart_value_text_4, 9);
        sViewsWithIds.put(IdRes.heart_value_text_1, 10);
        sViewsWithIds.put(IdRes.heart_value_text_2, 11);
        sViewsWithIds.put(IdRes.heart_duration_text, 12);
        sViewsWithIds.put(IdRes.heart_status_text, 13);
        sViewsWithIds.put(IdRes.heart_chart_recycler, 14);
    }

    public HeartDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 15 is one more than the highest slot in the table, 14, which the chart
        // list uses.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public HeartDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by the id table, not by field name. divider1 takes slot 5 and divider2
        // takes slot 4, and valueText1 to valueText4 take slots 10, 11, 8 and 9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zenvetor.fitness.view.DataTitleView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.xiaomi.fitness.chart.view.BarChartRecyclerView) bindings[14]
            );
        // Clears the tags on the four views found by tag rather than by id, slots 0 to 3, before
        // setRootTag links the binding to the root.
        this.rootLayout.setTag(null);
        this.containerDataOverview.setTag(null);
        this.containerWeekHeart.setTag(null);
        this.scrollContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 only until the constructor's invalidateAll call sets it to 0x2.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        // Applies nothing to the views; it only clears the flags, so hasPendingBindings turns
        // false.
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
                // For example, after this call mDirtyFlags is 2 and hasPendingBindings returns
                // true. The pass that requestRebind schedules then ends in executeBindings, which
                // sets the flags back to 0.
                mDirtyFlags = 0x2L;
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
        // A non-null value of another type under this id makes the cast throw ClassCastException.
        // Any other id returns false to show that the variable does not belong to this layout.
        if (BR.heartViewModel == variableId) {
            setHeartViewModel((com.mi.zenvetor.heart.viewmodel.HeartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only. It sets no dirty bit and requests no rebind, so the views are not
     * refreshed by this call.
     */
    public void setHeartViewModel(com.mi.zenvetor.heart.viewmodel.HeartViewModel HeartViewModel) {
        this.mHeartViewModel = HeartViewModel;
    }
}
