/*
 * Holds the seven views of a sleep media layout, two linear layouts, a frame, two image views and
 * two text views, along with the healthdata2.DailySleepData item a subclass binds. The constructor
 * forwards the binding component, root and field count to ViewDataBinding and stores each view.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MediaBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final FrameLayout frame;
    public final ImageView imageView;
    public final TextView titleView;
    public final ImageView thumbView;
    public final TextView subtitleView;
    public final LinearLayout footerView;
    /**
     * This field is public and mutable; MediaBinding.setItem writes it and executeBindings reads
     * it, and it may be null.
     */
    public healthdata2.DailySleepData item;

    public MediaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, FrameLayout frame, ImageView imageView, TextView titleView
        , ImageView thumbView, TextView subtitleView, LinearLayout footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.frame = frame;
        this.imageView = imageView;
        this.titleView = titleView;
        this.thumbView = thumbView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

}
