/*
 * Binds the sport no-data layout, which has no variables, observed fields or views to update. Each
 * hook therefore reports nothing pending and does no work.
 */
package sportbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding2.SportNoDataBinding;

public class SportNoDataBindingImpl extends SportNoDataBinding {

    public SportNoDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind, because there are no dirty flags to set and executeBindings
        // does nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, including the shared viewModel id 6.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
