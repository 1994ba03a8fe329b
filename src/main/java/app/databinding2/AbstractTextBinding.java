/*
 * Abstract data-binding base exposing one TextView, which subclasses pick out of their mapped
 * views and pass to the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
    public final TextView text;

    public AbstractTextBinding(Object obj, View view, int localFieldCount, TextView textView) {
        super(obj, view, localFieldCount);
        this.text = textView;
    }

}
