/*
 * Declares an abstract binding that exposes one SpinnerDatePicker from its layout as a final
 * field, set once through the constructor.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.widget.SpinnerDatePicker;

public abstract class SpinnerDatePickerBinding extends ViewDataBinding {
    public final SpinnerDatePicker datePicker;

    public SpinnerDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, SpinnerDatePicker datePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datePicker = datePicker;
    }
}
