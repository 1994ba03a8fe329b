/*
 * Holds the ten views of a home layout, two linear layouts, a constraint layout, two image views
 * and five text views, along with the healthdata2.BelvaViaHomeData item a subclass binds into
 * them. The constructor passes the component, root and field count to ViewDataBinding and stores
 * each view as given.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the sleep research home layout plus its item. item is the last BelvaViaHomeItem
 * passed to setItem and may be null.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    /**
     * This holds whichever view the subclass passes. ProfileBinding passes the one at slot 7, not
     * its outermost layout, which it keeps as root2.
     */
    public final ConstraintLayout root;
    public final ImageView avatarView;
    public final TextView nameView;
    public final ImageView badgeView;
    public final TextView dateView;
    public final TextView priceView;
    public final TextView statusView;
    public final TextView countView;
    public final LinearLayout footer;
    public healthdata2.BelvaViaHomeData item;

    public ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, ConstraintLayout root, ImageView avatarView, TextView nameView
        , ImageView badgeView, TextView dateView, TextView priceView, TextView statusView
        , TextView countView, LinearLayout footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.root = root;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.badgeView = badgeView;
        this.dateView = dateView;
        this.priceView = priceView;
        this.statusView = statusView;
        this.countView = countView;
        this.footer = footer;
    }

}
