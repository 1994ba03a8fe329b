/*
 * Binds the statistics detail layout to its views and a StatisticsDetailViewModel. mapBindings
 * fills a 25 slot array: slot 0 is the NestedScrollView root and slot 1 the CardView, both without
 * id entries, and slots 2 to 24 come from the id table. The second constructor casts the slots
 * into base class fields, clears the two tags, links the binding to the root view and marks it
 * dirty. After that, invalidateAll, hasPendingBindings and executeBindings share the mDirtyFlags
 * bit field under the object's lock.
 */
package heart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import res.BR;
import res.IdRes;

public class StatisticsDetailBinding extends StatisticsDetailBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow no name order, so look a view up by its id here, not by its number. Label
        // text 1 is slot 12, label text 15 is slot 6, and the first, second and third progress
        // bars are slots 16, 23 and 9.
        sViewsWithIds.put(IdRes.statistics_divider, 2);
        sViewsWithIds.put(IdRes.statistics_label_text_4, 3);
        sViewsWithIds.put(IdRes.statistics_arrow_image, 4);
        sViewsWithIds.put(IdRes.statistics_label_text_5, 5);
        sViewsWithIds.put(IdRes.statistics_label_text_15, 6);
        sViewsWithIds.put(IdRes.statistics_label_text_14, 7);
        sViewsWithIds.put(IdRes.statistics_label_text_13, 8);
        sViewsWithIds.put(IdRes.statistics_progress_third, 9);
        sViewsWithIds.put(IdRes.statistics_label_text_2, 10);
        sViewsWithIds.put(IdRes.statistics_icon_image, 11);
        sViewsWithIds.put(IdRes.statistics_label_text_1, 12);
        sViewsWithIds.put(IdRes.statistics_label_text_9, 13);
        sViewsWithIds.put(IdRes.statistics_label_text_8, 14);
        sViewsWithIds.put(IdRes.statistics_label_text_7, 15);
        sViewsWithIds.put(IdRes.statistics_progress_first, 16);
        sViewsWithIds.put(IdRes.statistics_label_text_3, 17);
        sViewsWithIds.put(IdRes.statistics_status_image, 18);
        sViewsWithIds.put(IdRes.statistics_label_text_6, 19);
        sViewsWithIds.put(IdRes.statistics_label_text_12, 20);
        sViewsWithIds.put(IdRes.statistics_label_text_11, 21);
        sViewsWithIds.put(IdRes.statistics_label_text_10, 22);
        sViewsWithIds.put(IdRes.statistics_progress_second, 23);
        sViewsWithIds.put(IdRes.statistics_title_text, 24);
    }
    // views
    public final androidx.core.widget.NestedScrollView scrollContainer;
    public final androidx.cardview.widget.CardView cardContainer;

    public StatisticsDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is one more than the highest slot, 24, which the title text uses.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public StatisticsDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot of the matching id in the table above; for example,
        // titleText is slot 24 and labelText10 is slot 22.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Slots 0 and 1 have no id entry, so these two views carry the tags that are cleared here.
        this.scrollContainer = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.cardContainer = (androidx.cardview.widget.CardView) bindings[1];
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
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
                // For example, mDirtyFlags becomes 2, so hasPendingBindings stays true until
                // executeBindings resets it to 0.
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
        // Only the viewModel id is accepted. The cast throws ClassCastException if a non-null
        // value of another type is passed under that id.
        if (BR.viewModel == variableId) {
            setViewModel((com.mi.zenvetor.heart.viewmodel.StatisticsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or calling requestRebind, so this call alone
     * starts no binding pass.
     */
    public void setViewModel(com.mi.zenvetor.heart.viewmodel.StatisticsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
}
