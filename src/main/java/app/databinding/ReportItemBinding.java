/*
 * Exposes the nine views of the report list item layout and offers static inflate methods for it.
 * Both overloads end in inflateInternal with the reportItem layout constant. The view fields are
 * final and are set once, through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.LayoutRes;

public abstract class ReportItemBinding extends ViewDataBinding  {

    public final TextView titleText;
    public final ImageView iconView;
    public final TextView dateText;
    public final View divider;
    public final RelativeLayout rootLayout;
    public final TextView valueText;
    public final ImageView arrowIcon;
    public final TextView unitText;
    /**
     * Filled from the reportItemLabelText slot by ReportItemBindingImpl.
     */
    public final TextView labelText;

    /**
     * Each field is taken from the parameter of the same name, in this order: title, icon, date,
     * divider, inner layout, value, arrow, unit, label. The subclass's casts must follow it.
     */
    public ReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView iconView, TextView dateText, View divider, RelativeLayout rootLayout, TextView valueText, ImageView arrowIcon, TextView unitText, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.dateText = dateText;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.valueText = valueText;
        this.arrowIcon = arrowIcon;
        this.unitText = unitText;
        this.labelText = labelText;
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true, the new view is added to
     * root.
     */
    public static ReportItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The component is passed untyped to inflateInternal together with the reportItem layout
        // constant.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.reportItem, root, attachToRoot, component);
    }
}
