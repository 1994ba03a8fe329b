/*
 * Data binding for the health_sport_risk_advicel_card layout, with no view fields of its own.
 * inflate passes the layout id and the default component to ViewDataBinding.inflateInternal. The
 * instance returned therefore comes from the data binding library, never from this abstract class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sportres.ResourceIds;

public abstract class SportRiskAdviceCardBinding extends ViewDataBinding {

    protected SportRiskAdviceCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SportRiskAdviceCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<SportRiskAdviceCardBinding>inflateInternal(inflater, ResourceIds.health_sport_risk_advicel_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
