/*
 * Holds the progress bar, list and empty-state text of a loading list layout as final fields. A
 * subclass supplies them once the views are found, and the class keeps no other state.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadingListBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parameter order (progressBar, recyclerView, emptyText) differs from the field
     * declaration order. Assignment is by name, so the order only matters to callers.
     */
    public LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
