/*
 * Holds the header layout's four views as final fields, assigned once in the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBindingBase extends ViewDataBinding {

    public final View dividerView;
    public final AppCompatImageView arrowView;
    public final RelativeLayout rootLayout;
    public final TextView nameView;

    /**
     * The argument order differs from the slot order: HeaderBinding passes slots 3, 2, 0 and 1 for
     * the four views, and 0 observed fields.
     */
    public HeaderBindingBase(Object bindingComponent, View root, int localFieldCount, View dividerView, AppCompatImageView arrowView, RelativeLayout rootLayout, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.arrowView = arrowView;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
    }
}
