/*
 * Builds the concrete binding for the eleven-view layout. It maps view IDs to numbered slots,
 * casts each slot to its field type and passes the views to the abstract parent. The layout binds
 * no variables or observable fields, so executeBindings only clears the dirty flag and a rebind
 * changes nothing on screen.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.IdRes;

public class CardSettingsBindingImpl extends CardSettingsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is kept for the root
     * NestedScrollView, so the mapped views fill slots 1 to 11.
     */
    public static final SparseIntArray sViewIdToIndex;

    static {
        sIncludes = null;
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(IdRes.avatar_image, 1);
        sViewIdToIndex.put(IdRes.title_text, 2);
        sViewIdToIndex.put(IdRes.nickname_text, 3);
        sViewIdToIndex.put(IdRes.card_language, 4);
        sViewIdToIndex.put(IdRes.card_unit, 5);
        sViewIdToIndex.put(IdRes.card_gender, 6);
        sViewIdToIndex.put(IdRes.card_privacy, 7);
        sViewIdToIndex.put(IdRes.card_birthday, 8);
        sViewIdToIndex.put(IdRes.card_height, 9);
        sViewIdToIndex.put(IdRes.card_weight, 10);
        sViewIdToIndex.put(IdRes.switch_view, 11);
    }

    public final NestedScrollView scrollRoot;
    /**
     * Starts with every bit set, so the binding counts as pending; the constructor's invalidateAll
     * narrows it to bit 0x1. It is read and written only under this instance's monitor.
     */
    public long dirtyFlags = -1L;

    public CardSettingsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Asks for 12 slots: slot 0 for the root plus the 11 mapped IDs.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, sIncludes, sViewIdToIndex));
    }

    public CardSettingsBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slots follow the map above. For example, card_birthday sits in slot 8 and becomes the
        // first view argument, cardBirthday, while avatar_image in slot 1 becomes the second.
        super(_bindingComponent, _root, 0, (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[8], (com.xiaomi.fitness.widget.view.RoundImageView) _bindings[1], (android.widget.TextView) _bindings[3], (com.xiaomi.fitness.widget.FeatureItemSwitchView) _bindings[11], (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[6], (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[9], (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[4], (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[7], (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[5], (android.widget.TextView) _bindings[2], (com.xiaomi.fitness.widget.view.CardStyleSetView) _bindings[10]);
        this.scrollRoot = (NestedScrollView) _bindings[0];
        this.scrollRoot.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(_root);
        // Marks bit 0x1 dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports every variable ID as accepted without storing anything, since this class has no
     * variable field to hold it.
     */
    @Override
    public boolean setVariable(int field, Object variable) {
        return true;
    }

    /**
     * The parent was given a local field count of 0, so no observable fields are registered and
     * there is never a change to handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

}
