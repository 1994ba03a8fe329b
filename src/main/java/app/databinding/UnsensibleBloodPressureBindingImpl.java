/*
 * Builds the unsensible blood pressure binding from an inflated view. mapBindings reads the
 * 31-entry id table and fills a 32-slot array. The three-argument constructor casts slots 1 to 31
 * into the superclass fields in parameter order, and keeps the FrameLayout root from slot 0. No
 * variables or observed fields are bound. invalidateAll sets dirtyFlags to 1, executeBindings
 * resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureTitleView;

import app.ViewIds;

public class UnsensibleBloodPressureBindingImpl extends UnsensibleBloodPressureBinding  {

    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexByIds;


    static {
        includes = null;
        viewIndexByIds = new SparseIntArray();
        // Each id's slot must match the cast at that index in the constructor. For example, slot 1
        // is cast to LinearLayout and becomes pulseLayout.
        viewIndexByIds.put(ViewIds.unsensiblePulseLayout, 1);
        viewIndexByIds.put(ViewIds.unsensibleDiastolicLayout, 2);
        viewIndexByIds.put(ViewIds.unsensibleDiastolicIcon, 3);
        // noteText fills slot 4, which the constructor passes as the warningText argument.
        viewIndexByIds.put(ViewIds.noteText, 4);
        viewIndexByIds.put(ViewIds.unsensibleCloseIcon, 5);
        viewIndexByIds.put(ViewIds.unsensibleWarningIcon, 6);
        viewIndexByIds.put(ViewIds.unsensibleBottomLayout, 7);
        viewIndexByIds.put(ViewIds.unsensibleBottomText, 8);
        viewIndexByIds.put(ViewIds.unsensibleTitleView, 9);
        viewIndexByIds.put(ViewIds.unsensibleHeaderLayout, 10);
        viewIndexByIds.put(ViewIds.unsensibleDiastolicText, 11);
        viewIndexByIds.put(ViewIds.unsensibleSubtitleText, 12);
        viewIndexByIds.put(ViewIds.unsensibleButtonLayout, 13);
        viewIndexByIds.put(ViewIds.unsensibleHelpIcon, 14);
        viewIndexByIds.put(ViewIds.unsensiblePulseText, 15);
        viewIndexByIds.put(ViewIds.unsensibleFooterLayout, 16);
        viewIndexByIds.put(ViewIds.unsensibleSystolicText, 17);
        viewIndexByIds.put(ViewIds.unsensibleDateLayout, 18);
        viewIndexByIds.put(ViewIds.unsensibleDateIcon, 19);
        viewIndexByIds.put(ViewIds.unsensibleDateValue, 20);
        viewIndexByIds.put(ViewIds.unsensibleSystolicLayout, 21);
        viewIndexByIds.put(ViewIds.unsensibleDiastolicUnit, 22);
        viewIndexByIds.put(ViewIds.unsensibleSystolicIcon, 23);
        viewIndexByIds.put(ViewIds.unsensibleSystolicUnit, 24);
        viewIndexByIds.put(ViewIds.unsensibleDateText, 25);
        viewIndexByIds.put(ViewIds.unsensibleSecondaryButton, 26);
        viewIndexByIds.put(ViewIds.unsensibleActionLayout, 27);
        viewIndexByIds.put(ViewIds.unsensibleActionIcon, 28);
        viewIndexByIds.put(ViewIds.unsensibleActionText, 29);
        viewIndexByIds.put(ViewIds.unsensibleTitleText, 30);
        viewIndexByIds.put(ViewIds.unsensiblePrimaryButton, 31);
    }
    public UnsensibleBloodPressureBindingImpl(DataBindingComponent component, View view) {
        // The array has 32 slots: the root at 0 and the 31 ids at 1 to 31, one for each view field
        // of the superclass.
        this(component, view, ViewDataBinding.mapBindings(component, view, 32, includes, viewIndexByIds));
    }
    /**
     * The root, from slot 0. The layout's root must be a FrameLayout for the cast to succeed.
     */
    public final FrameLayout rootLayout;

    public UnsensibleBloodPressureBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // Arguments follow the superclass parameter order. For example, slot 30 comes first as
        // titleText, and slot 9 comes last, cast to UnsensibleBloodPressureTitleView. Slots 31 and
        // 26 are cast to Button and become primaryButton and secondaryButton, so those ids must be
        // buttons in the layout.
        super(component, view, 0
                , (TextView) views[30], (TextView) views[12], (RelativeLayout) views[10], (RelativeLayout) views[16], (TextView) views[17], (TextView) views[11], (TextView) views[15], (TextView) views[25], (LinearLayout) views[21], (ImageView) views[23], (TextView) views[24], (TextView) views[22], (LinearLayout) views[2], (ImageView) views[3], (LinearLayout) views[1], (LinearLayout) views[18], (ImageView) views[19], (TextView) views[20], (ImageView) views[14], (LinearLayout) views[13], (LinearLayout) views[27], (ImageView) views[28], (Button) views[31], (TextView) views[29], (Button) views[26], (ImageView) views[6], (TextView) views[4], (ImageView) views[5], (RelativeLayout) views[7], (TextView) views[8], (UnsensibleBloodPressureTitleView) views[9]);
        // Any nonzero value marks bindings as pending; invalidateAll replaces it with 1 below.
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) views[0];
        // Resets the root view's plain tag after mapBindings has read the layout.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The lock guards against a concurrent invalidateAll; the pass only clears the pending
            // state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use for their
            // writes.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set before requestRebind, so the pending state is visible as soon as the pass is
            // scheduled.
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only the default branch exists, so any local field id returns false.
            default:
                return false;
        }
    }
}
