/*
 * Declares an abstract binding that exposes one NumberPickerView from its layout as a final field,
 * set once through the constructor.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.widget.NumberPickerView;

public abstract class NumberPickerAltBinding extends ViewDataBinding {
    public final NumberPickerView numberPicker;

    public NumberPickerAltBinding(Object _bindingComponent, View _root, int _localFieldCount, NumberPickerView numberPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberPicker = numberPicker;
    }
}
