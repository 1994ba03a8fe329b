/*
 * Binds four LiveData values of BelvaViaAnalyzeViewModel to views of the sleep analysis layout,
 * using a bit mask of dirty flags so that only what changed is redone. setViewModel and the four
 * onChange handlers set bits under the object lock. The library's rebind then calls
 * executeBindings, which snapshots and clears the mask, re-reads each affected LiveData,
 * re-registers observation in its slot and writes the results. Slots 0 to 3 hold targetHours,
 * loadingStatus, inputText and reportStatus, and each slot's bit is 1 shifted by the slot number.
 * Bit 0x10 marks a new view model and bit 0x20 a full invalidation.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel;

import belvavia.BindingRes;
import belvavia.IdRes;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SleepAnalyzeBindingImpl extends SleepAnalyzeBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 5 to 41. Slots 0 and 1 are the root LinearLayout and an inner
        // ConstraintLayout, and slots 2 to 4 are the three text views written by executeBindings,
        // which the library locates by layout tag instead of through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.rootLayoutTwo, 5);
        sViewsWithIds.put(IdRes.layoutThree, 6);
        sViewsWithIds.put(IdRes.textFive, 7);
        sViewsWithIds.put(IdRes.textEleven, 8);
        sViewsWithIds.put(IdRes.textOne, 9);
        sViewsWithIds.put(IdRes.layoutOne, 10);
        sViewsWithIds.put(IdRes.textFour, 11);
        sViewsWithIds.put(IdRes.textTen, 12);
        sViewsWithIds.put(IdRes.textTwo, 13);
        sViewsWithIds.put(IdRes.layoutTwo, 14);
        sViewsWithIds.put(IdRes.textThree, 15);
        sViewsWithIds.put(IdRes.textNine, 16);
        sViewsWithIds.put(IdRes.textEight, 17);
        sViewsWithIds.put(IdRes.layoutSeven, 18);
        sViewsWithIds.put(IdRes.textTwelve, 19);
        sViewsWithIds.put(IdRes.textFourteen, 20);
        sViewsWithIds.put(IdRes.textSeventeen, 21);
        sViewsWithIds.put(IdRes.rootLayout, 22);
        sViewsWithIds.put(IdRes.layoutEight, 23);
        sViewsWithIds.put(IdRes.imageOne, 24);
        sViewsWithIds.put(IdRes.textSix, 25);
        sViewsWithIds.put(IdRes.compareTitle8, 26);
        sViewsWithIds.put(IdRes.lineChartThree, 27);
        sViewsWithIds.put(IdRes.compareTitle3, 28);
        sViewsWithIds.put(IdRes.lineChartTwo, 29);
        sViewsWithIds.put(IdRes.compareTitle1, 30);
        sViewsWithIds.put(IdRes.lineChartOne, 31);
        sViewsWithIds.put(IdRes.compareTitle2, 32);
        sViewsWithIds.put(IdRes.compareTitle6, 33);
        sViewsWithIds.put(IdRes.compareTitle7, 34);
        sViewsWithIds.put(IdRes.compareTitle5, 35);
        sViewsWithIds.put(IdRes.compareTitle4, 36);
        sViewsWithIds.put(IdRes.layoutFive, 37);
        sViewsWithIds.put(IdRes.layoutSix, 38);
        sViewsWithIds.put(IdRes.imageTwo, 39);
        sViewsWithIds.put(IdRes.textSeven, 40);
        sViewsWithIds.put(IdRes.layoutFour, 41);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    /**
     * The inner ConstraintLayout from slot 1, whose visibility follows targetHours.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public SleepAnalyzeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Forty-two slots cover indices 0 to 41.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public SleepAnalyzeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.mi.sleep_research.view.BelvaViaCompareTitle) bindings[30]
            , (com.mi.sleep_research.view.BelvaViaCompareTitle) bindings[32]
            , (com.mi.sleep_research.view.BelvaViaCompareTitle) bindings[28]
            , (com.mi.sleep_research.view.BelvaViaCompareTitle) bindings[36]
            , (com.mi.sleep_research.view.BelvaViaCompareTitle) bindings[35]
            , (com.mi.sleep_research.view.BelvaViaCompareTitle) bindings[33]
            , (com.mi.sleep_research.view.BelvaViaCompareTitle) bindings[34]
            , (com.mi.sleep_research.view.BelvaViaCompareTitle) bindings[26]
            , (com.mi.sleep_research.view.BelvaViaLineChartView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.mi.sleep_research.view.BelvaViaLineChartView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.mi.sleep_research.view.BelvaViaLineChartView) bindings[27]
            );
        // Slots 0 to 4 are the views not in the id table; each has its tag cleared after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textThirteen.setTag(null);
        this.textFifteen.setTag(null);
        this.textSixteen.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x20 alone. That bit satisfies every mask tested
        // in executeBindings, so the first pass reads all four LiveData values.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; an unknown slot returns
        // false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                // The casts match what executeBindings registers: slot 0 holds an Integer
                // LiveData, and slots 1 to 3 hold String LiveData.
                return onChangeViewModelTargetHours((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingStatus((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInputText((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelReportStatus((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTargetHours(MutableLiveData<java.lang.Integer> TargetHours, int fieldId) {
        // Only a whole-value change, reported as BindingRes.all, marks bit 0x1; any other field id
        // is ignored and returns false.
        if (fieldId == BindingRes.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeViewModelLoadingStatus(MutableLiveData<java.lang.String> LoadingStatus, int fieldId) {
        // Marks bit 0x2, which executeBindings tests through mask 0x32.
        if (fieldId == BindingRes.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeViewModelInputText(MutableLiveData<java.lang.String> InputText, int fieldId) {
        // Marks bit 0x4, tested through mask 0x34.
        if (fieldId == BindingRes.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeViewModelReportStatus(MutableLiveData<java.lang.String> ReportStatus, int fieldId) {
        // Marks bit 0x8, tested through mask 0x38.
        if (fieldId == BindingRes.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id leaves state unchanged and returns
        // false.
        if (BindingRes.viewModel == localFieldId) {
            // The cast throws ClassCastException if the variable is not a
            // BelvaViaAnalyzeViewModel.
            setViewModel((com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four masks, so the next pass re-reads and re-registers every
            // LiveData of the new model, replacing the observers held for the old one.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingRes.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshotting and zeroing the mask inside the lock means a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        BelvaViaAnalyzeViewModel viewModel = this.viewModel;
        // visibility of mboundView1, held by viewModel.getTargetHours()
        int viewModelTargetHoursGetValue = 0;
        // viewModel.getReportStatus()?.getValue()
        java.lang.String viewModelReportStatusGetValue = null;
        // viewModel.getInputText()?.getValue()
        java.lang.String viewModelInputTextGetValue = null;
        // viewModel.getLoadingStatus()?.getValue()
        java.lang.String viewModelLoadingStatusGetValue = null;

        // 0x3f covers all six bits, and each inner test combines one slot's bit with 0x10 and
        // 0x20. For example, a loadingStatus change gives 0x2, so only the 0x32 block runs and
        // only textThirteen is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelTargetHours = null;
                if (viewModel != null) {
                    // read viewModel.getTargetHours()
                    viewModelTargetHours = viewModel.getTargetHours();
                }
                // Registers slot 0 on the current LiveData, or clears it when the model or
                // LiveData is null; safeUnbox below turns a null value into 0.
                updateLiveDataRegistration(0, viewModelTargetHours);
                // read viewModelTargetHours?.getValue()
                viewModelTargetHoursGetValue = ViewDataBinding.safeUnbox(viewModelTargetHours != null ? (java.lang.Integer) viewModelTargetHours.getValue() : null);
            }
            // Runs for a loadingStatus change (0x2), a new model or a full invalidation.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelLoadingStatus = null;
                if (viewModel != null) {
                    // read viewModel.getLoadingStatus()
                    viewModelLoadingStatus = viewModel.getLoadingStatus();
                }
                // Unlike targetHours, a null LiveData here leaves the text null rather than a
                // default.
                updateLiveDataRegistration(1, viewModelLoadingStatus);
                if (viewModelLoadingStatus != null) {
                    // read viewModelLoadingStatus?.getValue()
                    viewModelLoadingStatusGetValue = (java.lang.String) viewModelLoadingStatus.getValue();
                }
            }
            // Runs for an inputText change (0x4), a new model or a full invalidation.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelInputText = null;
                if (viewModel != null) {
                    // read viewModel.getInputText()
                    viewModelInputText = viewModel.getInputText();
                }
                updateLiveDataRegistration(2, viewModelInputText);
                if (viewModelInputText != null) {
                    // read viewModel.getInputText()?.getValue()
                    viewModelInputTextGetValue = (java.lang.String) viewModelInputText.getValue();
                }
            }
            // Runs for a reportStatus change (0x8), a new model or a full invalidation.
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelReportStatus = null;
                if (viewModel != null) {
                    // read viewModel.getReportStatus()
                    viewModelReportStatus = viewModel.getReportStatus();
                }
                updateLiveDataRegistration(3, viewModelReportStatus);
                if (viewModelReportStatus != null) {
                    // read viewModel.getReportStatus()?.getValue()
                    viewModelReportStatusGetValue = (java.lang.String) viewModelReportStatus.getValue();
                }
            }
        }
        // The writes use the same masks as the reads, so each view is touched only when its value
        // was just read.
        if ((dirtyFlags & 0x31L) != 0) {
            // The Integer from targetHours is passed straight to setVisibility; a null model or
            // value gives 0, which is View.VISIBLE.
            this.mboundView1.setVisibility(viewModelTargetHoursGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.textThirteen, viewModelLoadingStatusGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // textFifteen shows reportStatus and textSixteen shows inputText, matching slots 3 and
            // 2.
            TextViewBindingAdapter.setText(this.textFifteen, viewModelReportStatusGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.textSixteen, viewModelInputTextGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including right after construction, because invalidateAll
            // leaves 0x20.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone is enough to force every block in executeBindings, since each mask
            // includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.targetHours
        flag 1 (0x2L): viewModel.loadingStatus
        flag 2 (0x4L): viewModel.inputText
        flag 3 (0x8L): viewModel.reportStatus
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
