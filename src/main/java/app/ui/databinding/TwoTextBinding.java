/*
 * Declares an abstract binding that exposes two TextViews of one layout as final fields, assigned
 * first and then second in the constructor's argument order.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView textFirst;
    public final TextView textSecond;

    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textFirst, TextView textSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }
}
