/*
 * Holds the six views of a header layout, two text views, two image views, a linear layout and a
 * frame, along with the healthdata2.SportData item that a subclass binds into them. The
 * constructor only forwards the component, root and field count to ViewDataBinding and stores each
 * view.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final ImageView iconView;
    public final LinearLayout container;
    public final FrameLayout frame;
    /**
     * This field is public and mutable. HeaderBinding.setItem assigns it and executeBindings reads
     * it, and it may be null.
     */
    public healthdata2.SportData item;

    public HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, TextView subtitleView, ImageView imageView, ImageView iconView
        , LinearLayout container, FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.container = container;
        this.frame = frame;
    }

}
