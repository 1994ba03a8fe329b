/*
 * Declares an abstract binding that exposes an EditText and two TextView labels from one layout as
 * final fields, assigned once by the constructor.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import miuix.androidbasewidget.widget.EditText;

public abstract class EditTextFormBinding extends ViewDataBinding {
    public final EditText inputText;
    public final TextView labelLeft;
    public final TextView labelRight;

    public EditTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelLeft, TextView labelRight, EditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelLeft = labelLeft;
        this.labelRight = labelRight;
        this.inputText = inputText;
    }
}
