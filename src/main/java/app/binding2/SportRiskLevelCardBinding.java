/*
 * Data binding for the sport_risk_level_card layout. Its final fields are three text views and two
 * plain views, which the constructor stores once. inflate obtains the instance through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sportres.ResourceIds;

public abstract class SportRiskLevelCardBinding extends ViewDataBinding {
    public final android.widget.TextView timeText;
    public final android.widget.TextView riskLevelText;
    public final android.widget.TextView riskDescText;
    public final android.view.View levelBar;
    public final android.view.View indicator;

    /**
     * The views arrive already resolved; the constructor only keeps them and looks nothing up
     * itself.
     */
    protected SportRiskLevelCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView timeText, android.widget.TextView riskLevelText, android.widget.TextView riskDescText, android.view.View levelBar, android.view.View indicator) {
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText;
        this.riskLevelText = riskLevelText;
        this.riskDescText = riskDescText;
        this.levelBar = levelBar;
        this.indicator = indicator;
    }

    public static SportRiskLevelCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false gives the card root's layout parameters without
        // adding it to root.
        return ViewDataBinding.<SportRiskLevelCardBinding>inflateInternal(inflater, ResourceIds.sport_risk_level_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
