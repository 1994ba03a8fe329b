package sportbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding2.SportNoDataBinding;

public class SportNoDataBindingImpl extends SportNoDataBinding {

    public SportNoDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
