/*
 * Binds the privacy layout to a PrivacyViewModel. Views are mapped into ten slots, some by id and
 * some by position, then passed to the abstract base. setViewModel marks bit 0x1 and invalidateAll
 * marks bit 0x2. When the bindings run, either bit causes the model's full agreement and user
 * experience texts to be read and written into firstText and summaryText.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mi.research.privacy.PrivacyViewModel;
import com.xiaomi.fitness.widget.view.RoundImageView;

import app.res.IdRes;
import app.res.StyleRes;

public class PrivacyBinding extends AbstractPrivacyBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds the ids for slots 3 to 9. Slots 0, 1 and 2 (root, summaryText, firstText) are not in
     * this table and are the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(IdRes.avatarImage, 3);
        sViewsWithIds.put(IdRes.container, 4);
        sViewsWithIds.put(IdRes.secondText, 5);
        sViewsWithIds.put(IdRes.footerText, 6);
        sViewsWithIds.put(IdRes.thirdText, 7);
        sViewsWithIds.put(IdRes.checkBoxFirst, 8);
        sViewsWithIds.put(IdRes.checkBoxSecond, 9);
    }

    public PrivacyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    public PrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 4 container, 8 and 9 check boxes, 3 avatar, 2 first text, 5 second, 7
        // third, 1 summary, 6 footer. A view of another type in any of these slots throws
        // ClassCastException here.
        super(bindingComponent, root, 0

                , (LinearLayout) bindings[4]
                , (CheckBox) bindings[8]
                , (CheckBox) bindings[9]
                , (RoundImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false.
        if (StyleRes.viewModel == variableId) {
            setViewModel((PrivacyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PrivacyViewModel viewModel) {
        // The model is stored before locking. Null is allowed and leads to null text for both
        // views on the next bind.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StyleRes.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock, so a change made while binding runs stays
        // pending for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacyViewModel viewModel = this.viewModel;
        java.lang.CharSequence viewModelUserExperienceText = null;
        java.lang.CharSequence viewModelFullAgreementText = null;

        // Mask 0x3 covers both bits. For example, flags are 0x2 right after construction, and a
        // setViewModel call makes them 0x3; in either case the texts are re-read.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.userExperienceText
                viewModelUserExperienceText = viewModel.getUserExperienceText();
                // read viewModel.fullAgreementText
                viewModelFullAgreementText = viewModel.getFullAgreementText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This also runs when the model is null, passing null to both text views.
            TextViewBindingAdapter.setText(this.firstText, viewModelFullAgreementText);
            TextViewBindingAdapter.setText(this.summaryText, viewModelUserExperienceText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than adding it to the pending bits. Both bits lead to the same
            // text update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
