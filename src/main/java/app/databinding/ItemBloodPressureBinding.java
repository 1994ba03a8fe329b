/*
 * Exposes the views of the blood pressure list item layout and offers static inflate methods that
 * build it through the data binding library. Both inflate overloads end in inflateInternal with
 * the itemBloodPressure layout constant, which creates the view tree and returns its binding. The
 * nine final view fields are set once, through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.LayoutRes;

public abstract class ItemBloodPressureBinding extends ViewDataBinding  {

    public final TextView titleText;
    public final TextView valueText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView detailText;
    public final RelativeLayout timeContainer;
    public final TextView statusText;
    public final LinearLayout detailLayout;
    public final TextView unitText;

    /**
     * Fields are assigned by parameter name, so callers must pass views in parameter order: title,
     * subtitle, value, time container, time, detail layout, detail, status, unit. This is not the
     * field declaration order.
     */
    public ItemBloodPressureBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, TextView valueText, RelativeLayout timeContainer, TextView timeText, LinearLayout detailLayout, TextView detailText, TextView statusText, TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.detailText = detailText;
        this.timeContainer = timeContainer;
        this.statusText = statusText;
        this.detailLayout = detailLayout;
        this.unitText = unitText;
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
     * to root, following LayoutInflater.
     */
    public static ItemBloodPressureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBloodPressureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The untyped component is passed straight through to inflateInternal along with the
        // layout constant.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.itemBloodPressure, root, attachToRoot, component);
    }
}
