/*
 * Base binding keeping an ImageView and four TextViews from a subclass's layout as final fields,
 * assigned once in the constructor.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SleepItemBindingBase extends ViewDataBinding {
    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView statusText;

    /**
     * The four TextView parameters share one type, so swapping two arguments still compiles but
     * binds the wrong views.
     */
    public SleepItemBindingBase(final Object object, final View view, final int n, final ImageView icon, final TextView titleText, final TextView subtitleText, final TextView valueText, final TextView statusText) {
        super(object, view, n);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
    }

}
