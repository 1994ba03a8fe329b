/*
 * Builds the concrete binding for a layout with a RelativeLayout root and nine mapped views. It
 * fills a ten-slot array and passes the cast views to the parent. Unlike the other bindings here,
 * it accepts one variable, a PersonInfoViewModel, which it stores but applies to no view.
 * executeBindings still only clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.IdRes;
import app.mine.MineConstants;

public class PersonInfoBindingImpl extends PersonInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 9 follow the order below; slot 0 is the RelativeLayout root.
     */
    public static final SparseIntArray sViewIdToIndex;
    static {
        sIncludes = null;
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(IdRes.person_info_title_text, 1);
        sViewIdToIndex.put(IdRes.card_name, 2);
        sViewIdToIndex.put(IdRes.card_height_picker, 3);
        sViewIdToIndex.put(IdRes.card_blood_type, 4);
        sViewIdToIndex.put(IdRes.card_birthday_picker, 5);
        sViewIdToIndex.put(IdRes.card_gender_picker, 6);
        sViewIdToIndex.put(IdRes.card_weight_picker, 7);
        sViewIdToIndex.put(IdRes.card_phone, 8);
        sViewIdToIndex.put(IdRes.save_button, 9);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    // runtime
    public long dirtyFlags = -1L;
    public PersonInfoBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Ten slots: the root plus the nine mapped IDs.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, sIncludes, sViewIdToIndex));
    }
    /**
     * Slots go up in the parent's parameter order rather than numerically. For example, slot 5
     * (card_birthday_picker) comes first, then slot 9 (save_button), then slot 4
     * (card_blood_type).
     */
    public PersonInfoBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[5]
            , (android.widget.Button) _bindings[9]
            , (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[4]
            , (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[6]
            , (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[3]
            , (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[2]
            , (android.widget.TextView) _bindings[1]
            , (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[8]
            , (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Sets the dirty flag and schedules the first rebind, replacing the all-ones start value.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    /**
     * Any non-zero flag, including the 0x2 set by invalidateAll, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2 rather than 0x1. hasPendingBindings only tests for non-zero, so the
            // choice of bit does not change its result.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int field, Object variable) {
        boolean variableSet = true;
        // The variable ID is compared with MineConstants.spacingMedium. A match stores the cast
        // value and returns true; any other ID leaves the binding unchanged and returns false. A
        // matching ID with an object of another type throws ClassCastException at the cast.
        if (MineConstants.spacingMedium == field) {
            setPersonInfoViewModel((com.mi.research.mine.viewmodel.PersonInfoViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setPersonInfoViewModel(com.mi.research.mine.viewmodel.PersonInfoViewModel PersonInfoViewModel) {
        this.mPersonInfoViewModel = PersonInfoViewModel;
    }

    /**
     * The local field count is 0, so the view model is not observed and this never reports a
     * change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

}
