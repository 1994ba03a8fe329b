package sportbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a sport layout without bound views or variables.
 */
public class HeartPrivacyManagementActivityBindingImpl extends ViewDataBinding {

    public HeartPrivacyManagementActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
