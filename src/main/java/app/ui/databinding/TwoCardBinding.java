/*
 * Declares an abstract binding that exposes two CardStyleSetView cards of one layout as final
 * fields, assigned first and then second in the constructor's argument order.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.widget.view.CardStyleSetView;

public abstract class TwoCardBinding extends ViewDataBinding {
    public final CardStyleSetView cardFirst;
    public final CardStyleSetView cardSecond;

    public TwoCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardStyleSetView cardFirst, CardStyleSetView cardSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
    }
}
