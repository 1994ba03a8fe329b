package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the sport_no_data layout, included by the sport risk pages; it has no bound views.
 */
public abstract class SportNoDataBinding extends ViewDataBinding {

    public SportNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
