/*
 * Holds typed references to the eight views of the blood pressure item layout, so callers reach
 * them through fields and do not search the view tree. The static inflate pair inflates that
 * layout through the data binding runtime and casts the resulting binding to this type. A subclass
 * such as BloodPressureItemBinding finds the views and passes them to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BloodPressureItemBase extends ViewDataBinding {

    // views
    public final RelativeLayout containerLayout;
    public final ImageView arrowImage;
    public final LinearLayout footerLayout;
    public final TextView descriptionView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView unitView;

    /**
     * Stores each view exactly as passed. localFieldCount goes to the base binding, which sizes
     * its table of observed fields from it.
     */
    public BloodPressureItemBase(Object bindingComponent, View root, int localFieldCount,
        ImageView imageView,
        TextView titleView,
        TextView valueView,
        TextView unitView,
        RelativeLayout containerLayout,
        ImageView arrowImage,
        LinearLayout footerLayout,
        TextView descriptionView
) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.containerLayout = containerLayout;
        this.arrowImage = arrowImage;
        this.footerLayout = footerLayout;
        this.descriptionView = descriptionView;
    }

    public static BloodPressureItemBase inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Passes on the component DataBindingUtil holds as default, which is null if none was ever
        // set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodPressureItemBase inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding produced for blood_pressure_item is
        // not a BloodPressureItemBase.
        return ((BloodPressureItemBase)inflateInternal(inflater, res.LayoutRes.blood_pressure_item, root, attachToRoot, component));
    }

}
