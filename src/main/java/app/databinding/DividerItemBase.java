/*
 * Gives typed access to the four views of the divider item layout: a divider, an icon, the
 * container and a label. The inflate pair inflates divider_item through the data binding runtime
 * and casts the binding it returns to this type. Subclasses find the views and pass them in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DividerItemBase extends ViewDataBinding {

    // views
    public final View dividerView;
    public final AppCompatImageView iconImage;
    public final RelativeLayout containerLayout;
    public final TextView labelView;

    /**
     * Stores the views as given. The base binding receives only the root and localFieldCount.
     */
    public DividerItemBase(Object bindingComponent, View root, int localFieldCount,
        View dividerView,
        AppCompatImageView iconImage,
        RelativeLayout containerLayout,
        TextView labelView
) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.labelView = labelView;
    }

    public static DividerItemBase inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DividerItemBase inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding made for divider_item is of another type.
        return ((DividerItemBase)inflateInternal(inflater, res.LayoutRes.divider_item, root, attachToRoot, component));
    }

}
