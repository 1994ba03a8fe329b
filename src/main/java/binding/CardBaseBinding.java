/*
 * Holds a card's title text view, its constraint-layout root and its icon image view, passing the
 * binding component, root view and local field count to ViewDataBinding; a subclass supplies the
 * views.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ConstraintLayout root;
    public final ImageView iconView;

    public CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, ConstraintLayout root, ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.root = root;
        this.iconView = iconView;
    }

}
