/*
 * Exposes the title and value TextViews of the title_value layout as final fields. The static
 * inflate methods inflate that layout through ViewDataBinding.inflateInternal. The three-argument
 * form supplies the default component and forwards to the deprecated four-argument form, so both
 * paths produce the same binding.
 */
package app.sleep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import belvavia.LayoutRes;

public abstract class TitleValueBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * The title comes before the value. The subclass maps them from slots 2 and 1 respectively.
     */
    public TitleValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static TitleValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; the three-argument overload reaches it with the default component. A null
     * component is passed through unchanged.
     */
    @Deprecated
    @NonNull
    public static TitleValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates LayoutRes.title_value. The declared return type relies on the library's binding
        // for that layout being a TitleValueBinding.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.title_value, root, attachToRoot, component);
    }
}
