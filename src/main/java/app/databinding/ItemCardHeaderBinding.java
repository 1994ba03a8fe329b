/*
 * Holds the two views of the card header layout, a LinearLayout root and a title TextView, which
 * ItemCardHeaderBindingImpl sets once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCardHeaderBinding extends ViewDataBinding  {

    public final TextView titleText;
    public final LinearLayout rootLayout;

    public ItemCardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
