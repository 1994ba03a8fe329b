/*
 * Abstract binding base for the list item layout, holding seven views and providing static
 * inflation helpers. inflate takes the default binding component and delegates to inflateInternal,
 * which inflates LayoutRes.list_item through ViewDataBinding and casts the result to this type.
 */
package app.sleep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import belvavia.LayoutRes;

public abstract class ListItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView secondaryIcon;
    public final LinearLayout contentLayout;
    public final RelativeLayout overlayLayout;
    public final TextView badgeText;

    /**
     * Fields are assigned in parameter order; subclasses such as DetailItemBinding pass views from
     * their mapped array in this order.
     */
    public ListItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
            , TextView titleText
            , TextView subtitleText
            , ImageView secondaryIcon
            , LinearLayout contentLayout
            , RelativeLayout overlayLayout
            , TextView badgeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondaryIcon = secondaryIcon;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.badgeText = badgeText;
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // ListItemBinding; with attachToRoot true the inflated view is added to root.
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.list_item, root, attachToRoot, bindingComponent);
    }
}
