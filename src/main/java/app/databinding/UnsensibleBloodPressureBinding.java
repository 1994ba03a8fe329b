/*
 * Exposes the views of the unsensible blood pressure layout. These include title and subtitle
 * texts, systolic and diastolic rows with icons and units, a pulse row, a date row, help, warning
 * and close icons, and an action row. There are also primary and secondary buttons and an
 * UnsensibleBloodPressureTitleView. All thirty-one view fields are final and are set once, in the
 * constructor. The static inflate overloads create the layout through inflateInternal with the
 * unsensibleBloodPressure layout constant, using either the default or a given binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureTitleView;

import app.LayoutRes;

public abstract class UnsensibleBloodPressureBinding extends ViewDataBinding  {

    public final TextView titleText;
    public final UnsensibleBloodPressureTitleView titleView;
    public final ImageView systolicIcon;
    public final ImageView closeIcon;
    public final TextView diastolicText;
    public final Button primaryButton;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    public final ImageView helpIcon;
    public final ImageView actionIcon;
    public final LinearLayout actionLayout;
    public final TextView pulseText;
    public final LinearLayout systolicLayout;
    public final LinearLayout buttonLayout;
    public final ImageView diastolicIcon;
    public final TextView bottomText;
    public final TextView systolicText;
    public final TextView systolicUnit;
    public final LinearLayout dateLayout;
    public final ImageView warningIcon;
    public final TextView warningText;
    public final ImageView dateIcon;
    public final LinearLayout diastolicLayout;
    public final TextView diastolicUnit;
    public final TextView dateText;
    public final TextView dateValue;
    public final TextView actionText;
    public final LinearLayout pulseLayout;
    public final TextView subtitleText;
    public final RelativeLayout bottomLayout;
    public final Button secondaryButton;

    /**
     * Each field is assigned from the parameter of the same name. The order runs: title, subtitle,
     * header, footer, the three reading texts, date text, then the row layouts with their icons,
     * units and buttons, ending with the title view. UnsensibleBloodPressureBindingImpl must match
     * it argument by argument. Adjacent parameters of one type, such as systolicText and
     * diastolicText, could be swapped there without a compile error.
     */
    public UnsensibleBloodPressureBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, RelativeLayout headerLayout, RelativeLayout footerLayout, TextView systolicText, TextView diastolicText, TextView pulseText, TextView dateText, LinearLayout systolicLayout, ImageView systolicIcon, TextView systolicUnit, TextView diastolicUnit, LinearLayout diastolicLayout, ImageView diastolicIcon, LinearLayout pulseLayout, LinearLayout dateLayout, ImageView dateIcon, TextView dateValue, ImageView helpIcon, LinearLayout buttonLayout, LinearLayout actionLayout, ImageView actionIcon, Button primaryButton, TextView actionText, Button secondaryButton, ImageView warningIcon, TextView warningText, ImageView closeIcon, RelativeLayout bottomLayout, TextView bottomText, UnsensibleBloodPressureTitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.systolicText = systolicText;
        this.diastolicText = diastolicText;
        this.pulseText = pulseText;
        this.dateText = dateText;
        this.systolicLayout = systolicLayout;
        this.systolicIcon = systolicIcon;
        this.systolicUnit = systolicUnit;
        this.diastolicUnit = diastolicUnit;
        this.diastolicLayout = diastolicLayout;
        this.diastolicIcon = diastolicIcon;
        this.pulseLayout = pulseLayout;
        this.dateLayout = dateLayout;
        this.dateIcon = dateIcon;
        this.dateValue = dateValue;
        this.helpIcon = helpIcon;
        this.buttonLayout = buttonLayout;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.primaryButton = primaryButton;
        this.actionText = actionText;
        this.secondaryButton = secondaryButton;
        this.warningIcon = warningIcon;
        this.warningText = warningText;
        this.closeIcon = closeIcon;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.titleView = titleView;
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
     * to root, following LayoutInflater.
     */
    public static UnsensibleBloodPressureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnsensibleBloodPressureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The untyped component is passed straight to inflateInternal with the
        // unsensibleBloodPressure layout constant.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.unsensibleBloodPressure, root, attachToRoot, component);
    }
}
