/*
 * Abstract binding base for a layout whose root is a single TextView, exposed as textView.
 */
package app.feedback.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
    public final TextView textView;

    public TextBinding(Object object, View view, int i, TextView textView) {
        super(object, view, i);
        this.textView = textView;
    }
}
