/*
 * Declares an abstract binding that exposes three Buttons of one layout as final fields. The
 * constructor assigns them as left, middle and right in argument order; since all three share one
 * type, a swapped argument would compile unnoticed.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {
    public final Button buttonLeft;
    public final Button buttonMiddle;
    public final Button buttonRight;

    public ThreeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonLeft, Button buttonMiddle, Button buttonRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLeft = buttonLeft;
        this.buttonMiddle = buttonMiddle;
        this.buttonRight = buttonRight;
    }
}
