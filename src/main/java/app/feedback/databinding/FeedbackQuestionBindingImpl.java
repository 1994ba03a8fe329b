/*
 * Binds the question list layout, rooted at a NestedScrollView, to a FeedbackQuestionViewModel:
 * executeBindings reads the view model's repository, view holder factory, item binding and tag
 * list and passes them to BindingAdapters.setAdapter for the RecyclerView. The tag list is
 * observed as local field 0, so a change to it sets a dirty bit through onFieldChange and
 * schedules another bind; setViewModel and invalidateAll set the other two bits.
 */
package app.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.research.feedback.request.bean.TagInfo;
import com.mi.research.feedback.ui.FeedbackQuestionViewModel;

import binding2.ItemBinding;
import feedback.FeedbackBindingIds;
import kotlin.jvm.functions.Function2;
import app.ui.recycler.BindingAdapters;
import app.feedback.ui.TagAdapter;

import miuix.core.widget.NestedScrollView;

public class FeedbackQuestionBindingImpl extends FeedbackQuestionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final NestedScrollView mboundView0;

    /**
     * Bits: 0x1 tag list changed, 0x2 view model replaced, 0x4 full rebind; every bit starts set
     * until invalidateAll in the constructor leaves only 0x4.
     */
    public long mDirtyFlags = -1L;


    public FeedbackQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots, the root at 0 and the RecyclerView at 1; no plain-id views, so sViewsWithIds
        // is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FeedbackQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the tag list, registered as field 0 in executeBindings().
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public boolean setVariable(int variableId, Object variable){
        boolean variableSet = true;
        if (FeedbackBindingIds.viewModel == variableId) {
            setViewModel((FeedbackQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTagInfo((androidx.databinding.ObservableList<TagInfo>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTagInfo(androidx.databinding.ObservableList<TagInfo> ViewModelTagInfo, int fieldId) {
        // Only a change reported under the all id sets 0x1 and returns true.
        if (fieldId == FeedbackBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    public void setViewModel(FeedbackQuestionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(FeedbackBindingIds.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock so a change during binding is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackQuestionViewModel viewModel = this.viewModel;
        TagAdapter adapter = null;
        androidx.databinding.ObservableList tagList = null;
        Function2 viewHolderFactory = null;
        ItemBinding tagItemBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The repository getter supplies the TagAdapter passed as the adapter argument; a null
            // view model leaves all four values null.
            if (viewModel != null) {
                // read viewModel.repository
                adapter = viewModel.getRepository();
                // read viewModel.viewHolderFactory
                viewHolderFactory = viewModel.getViewHolderFactory();
                tagItemBinding = viewModel.getItemBinding();
                // read viewModel.tagList
                tagList = viewModel.getTagList();
            }


            // Moves observation to the current tag list, or drops it when the list is null.
            updateRegistration(0, tagList);

        }
        // Any of the three bits rebuilds the adapter with the current values.
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setAdapter(this.recyclerView, tagItemBinding, tagList, adapter, viewHolderFactory, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
