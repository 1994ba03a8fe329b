/*
 * Abstract binding base exposing one button view, passed in by a subclass constructor together
 * with the standard ViewDataBinding arguments.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {

    public final Button button;

    public ButtonBinding(Object bindingComponent, View root, int localFieldCount
            , Button button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
