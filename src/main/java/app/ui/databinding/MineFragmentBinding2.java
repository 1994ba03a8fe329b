/*
 * Binds the mine page layout. A table maps twelve view ids to slots 1 to 12 of a 13-slot array
 * that mapBindings fills, with slot 0 the root, and the constructor hands those views to the
 * parent class by slot. The only variable accepted is the page view model, which is stored but not
 * pushed to any view, so a bind just clears the dirty flags.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.research.mine.MineViewModel;
import com.mi.research.mine.view.MinePersonInfoTitleView;
import com.xiaomi.fitness.widget.view.CardStyleSetView;

import app.mine.IdRes;
import app.mine.MineConstants;

public class MineFragmentBinding2 extends MineFragmentBinding {

    /**
     * No included layouts, so mapBindings fills slots only from the id table and the root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values the slot each view lands in. A view whose id is missing here
     * leaves its slot null.
     */
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    static {
        sViewIdToIndex.put(IdRes.mine_person_info_layout, 1);
        sViewIdToIndex.put(IdRes.mine_person_info_title, 2);
        sViewIdToIndex.put(IdRes.mine_account_layout, 3);
        sViewIdToIndex.put(IdRes.mine_account_text, 4);
        sViewIdToIndex.put(IdRes.mine_version_text, 5);
        sViewIdToIndex.put(IdRes.mine_research_days, 6);
        sViewIdToIndex.put(IdRes.mine_card_first, 7);
        sViewIdToIndex.put(IdRes.mine_card_second, 8);
        sViewIdToIndex.put(IdRes.mine_card_third, 9);
        sViewIdToIndex.put(IdRes.mine_card_fourth, 10);
        sViewIdToIndex.put(IdRes.mine_card_fifth, 11);
        sViewIdToIndex.put(IdRes.mine_card_sixth, 12);
    }

    /**
     * -1 sets every bit, so the binding reports pending work until a bind runs. The constructor
     * then sets it to 1 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public MineFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        // 13 is one more than the highest slot in the table, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewIdToIndex));
    }

    public MineFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot the id table gave that view, and the argument order follows
        // the parent constructor. A slot paired with the wrong view type throws ClassCastException
        // here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (CardStyleSetView) bindings[11]
            , (CardStyleSetView) bindings[7]
            , (TextView) bindings[4]
            , (MinePersonInfoTitleView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (CardStyleSetView) bindings[10]
            , (CardStyleSetView) bindings[8]
            , (CardStyleSetView) bindings[12]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (CardStyleSetView) bindings[9]
            , (CardStyleSetView) bindings[6]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tag the inflated root carries; setRootTag then stores this binding on the
        // root view.
        this.mineClRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only this id is accepted, and any other returns false. The model is stored without
        // setting a dirty flag or requesting a rebind.
        if (MineConstants.spacingLarge == variableId) {
            this.mViewModel = (MineViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Cleared under the same lock that hasPendingBindings and invalidateAll use, so the flag
        // is read and written consistently across threads.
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
            // Bit 1 is the only flag used; requestRebind schedules executeBindings to run later.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
