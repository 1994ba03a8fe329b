/*
 * Base binding that holds recyclerView and emptyText as final fields, set once from the values a
 * subclass constructor passes in.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public RecyclerTextBindingBase(final Object object, final View view, final int n, final RecyclerView recyclerView, final TextView emptyText) {
        super(object, view, n);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
