/*
 * Concrete settings binding. mapBindings gathers a five-slot array from the inflated tree, with
 * the LinearLayout root at 0 and the switch and three card sets at 1 to 4 by sViewIdMap. The
 * second constructor casts those into SettingsFragmentBinding's fields. The settings view model
 * reaches mViewModel only through setVariable with the settings id or a direct setViewModel call.
 * executeBindings touches no view and just zeroes dirtyFlags, which invalidateAll sets to 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.settings.SettingsViewModel;
import com.xiaomi.fitness.widget.FeatureItemSwitchView;
import com.xiaomi.fitness.widget.view.CardStyleSetView;

import resources.BindingVariables;
import resources.ViewIds;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Four ids fill slots 1 to 4; slot 0 holds the root.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(ViewIds.settingsFeatureSwitch, 1);
        sViewIdMap.put(ViewIds.settingsSecondCardSet, 2);
        sViewIdMap.put(ViewIds.settingsFirstCardSet, 3);
        sViewIdMap.put(ViewIds.settingsThirdCardSet, 4);
    }

    public final LinearLayout rootLayout;


    public long dirtyFlags = -1;

    public SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Five slots: the root and the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIdMap));
    }

    public SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // featureSwitch is slot 1, firstCardSet slot 3, secondCardSet slot 2 and thirdCardSet slot
        // 4. The first two are read opposite to parameter order, and swapping any card sets would
        // compile because all three share a type.
        super(bindingComponent, root, 0


                , (FeatureItemSwitchView) bindings[1]


                , (CardStyleSetView) bindings[3]


                , (CardStyleSetView) bindings[2]


                , (CardStyleSetView) bindings[4]

        );

        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets pending state only; mViewModel is not read.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that invalidateAll and executeBindings use to write the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is non-zero, so hasPendingBindings stays true until the next executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a SettingsViewModel under the settings
        // id fails the cast with a ClassCastException.
        if (BindingVariables.settingsViewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SettingsViewModel ViewModel) {
        // Stores the model without touching dirtyFlags or requesting a rebind.
        this.mViewModel = ViewModel;
    }

}
