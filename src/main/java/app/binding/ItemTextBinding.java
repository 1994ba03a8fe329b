/*
 * Base binding that keeps one TextView as label, assigned once when a subclass constructor passes
 * it up with the root view to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {
    public final TextView label;

    public ItemTextBinding(final Object object, final View view, final int n, final TextView label) {
        super(object, view, n);
        this.label = label;
    }

}
