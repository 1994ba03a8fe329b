/*
 * Data binding for the feedback form layout rooted at a SpringBackLayout: the constructor maps the
 * inflated views into the inherited fields, setViewModel stores the view model and marks it dirty,
 * and executeBindings reads the view model's attachment list, item binding and file helper and
 * hands them to BindingAdapters.setAdapter for the image list. The attachment list is observed as
 * local field 0, so list changes come back through onFieldChange and schedule another bind. Dirty
 * bits are read and cleared under the instance lock and drive hasPendingBindings.
 */
package app.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.research.feedback.ui.FeedbackViewModel;

import binding2.ItemBinding;
import feedback.FeedbackBindingIds;
import feedback.FeedbackViewIds;
import app.ui.recycler.BindingAdapters;
import app.feedback.ui.DefaultImageItemHolder;
import app.feedback.ui.ImageItem;

import miuix.springback.view.SpringBackLayout;

public class FeedbackFragmentBinding extends FeedbackViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each plain view id to its slot in the bindings array; slots 0 and 1, the root and the
     * image list, are not listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 attachments list changed, 0x2 viewModel replaced, 0x4 full rebind. All bits start
     * set until invalidateAll() in the constructor sets only 0x4.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(FeedbackViewIds.scrollView, 2);
        sViewsWithIds.put(FeedbackViewIds.firstText, 3);
        sViewsWithIds.put(FeedbackViewIds.firstLayout, 4);
        sViewsWithIds.put(FeedbackViewIds.secondText, 5);
        sViewsWithIds.put(FeedbackViewIds.firstInput, 6);
        sViewsWithIds.put(FeedbackViewIds.thirdText, 7);
        sViewsWithIds.put(FeedbackViewIds.firstDivider, 8);
        sViewsWithIds.put(FeedbackViewIds.fourthText, 9);
        sViewsWithIds.put(FeedbackViewIds.secondDivider, 10);
        sViewsWithIds.put(FeedbackViewIds.fifthText, 11);
        sViewsWithIds.put(FeedbackViewIds.secondInput, 12);
        sViewsWithIds.put(FeedbackViewIds.thirdInput, 13);
        sViewsWithIds.put(FeedbackViewIds.thirdDivider, 14);
        sViewsWithIds.put(FeedbackViewIds.sixthText, 15);
        sViewsWithIds.put(FeedbackViewIds.secondLayout, 16);
        sViewsWithIds.put(FeedbackViewIds.seventhText, 17);
        sViewsWithIds.put(FeedbackViewIds.checkedText, 18);
        sViewsWithIds.put(FeedbackViewIds.eighthText, 19);
    }
    public final SpringBackLayout mboundView0;


    public FeedbackFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the size of the bindings array, one slot for each index 0 to 19 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must agree with sViewsWithIds, e.g. firstInput is slot 6 in both, and the
     * views must follow the FeedbackViewBinding constructor's parameter order.
     */
    public FeedbackFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the attachments list, registered as local field 0 in executeBindings().
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.CheckedTextView) bindings[18]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (miuix.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the bound views' tags, then setRootTag links the root to this binding and
        // invalidateAll queues the first full bind.
        this.imageList.setTag(null);
        this.mboundView0 = (SpringBackLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public boolean setVariable(int variableId, Object variable){
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (FeedbackBindingIds.viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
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
                return onChangeViewModelState((androidx.databinding.ObservableList<ImageItem>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelState(androidx.databinding.ObservableList<ImageItem> ViewModelState, int fieldId) {
        // Only a change reported under the all field id sets 0x1 and returns true to request a
        // rebind; other ids are ignored.
        if (fieldId == FeedbackBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    public void setViewModel(FeedbackViewModel ViewModel) {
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
        // Copying and zeroing the flags under the lock means changes arriving during this bind set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableList attachments = null;
        DefaultImageItemHolder fileHelper = null;
        ItemBinding imageItemBinding = null;

        // The 0x7 mask covers all three bits, so any change rebuilds the whole adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null view model the three values stay null and are still passed on.
            if (viewModel != null) {
                imageItemBinding = viewModel.getAttachmentItemBinding();
                // read viewModel.fileHelper
                fileHelper = viewModel.getFileHelper();
                // read viewModel.attachments
                attachments = viewModel.getAttachments();
            }


            // Moves observation to the current list, so its later changes reach onFieldChange.
            updateRegistration(0, attachments);

        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setAdapter(this.imageList, imageItemBinding, attachments, fileHelper, null, null);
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
            // Assigns rather than ORs, replacing any pending bits with the full-rebind bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
