/*
 * Nothing in mine_item is bound, so every hook here is a no-op: no variables, no tracked fields
 * and never any pending work.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of mine_item: a plain row with no bound variables.
 */
public class MineItemBinding extends ViewDataBinding {

    public MineItemBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields, so onFieldChange is never asked about a change.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings finds nothing to do.
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
