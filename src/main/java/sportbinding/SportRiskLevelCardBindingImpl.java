/*
 * Binds the sport risk level card: a ConstraintLayout root plus five child views found by id and
 * handed to the parent binding class, with no variables. invalidateAll sets dirty bit 1 and
 * executeBindings clears it without touching any view.
 */
package sportbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.healthresearch.R;

import app.binding2.SportRiskLevelCardBinding;

public class SportRiskLevelCardBindingImpl extends SportRiskLevelCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, leaving slot 0 for the root, which is
     * read below as bindings[0].
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sport_risk_time_text, 1);
        sViewsWithIds.put(R.id.sport_risk_level_text, 2);
        sViewsWithIds.put(R.id.sport_risk_desc_text, 3);
        sViewsWithIds.put(R.id.sport_risk_level_bar, 4);
        sViewsWithIds.put(R.id.sport_risk_indicator, 5);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public SportRiskLevelCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 6 covers the root plus the five ids mapped above; a smaller count would
        // leave no slot for index 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SportRiskLevelCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 must hold TextViews or the casts throw ClassCastException, while slots 4
        // and 5 accept any View.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings matched on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only dirty flag, so any non-zero value means the initial binding is
            // still owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting viewModel on this binding has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags only, because no view here takes bound data.
            mDirtyFlags = 0;
        }
    }
}
