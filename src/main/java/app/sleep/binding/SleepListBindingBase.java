/*
 * Base binding holding recyclerView and progressBar as final fields from the subclass constructor,
 * and a mutable viewModel that the subclass's setViewModel assigns.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.mi.sleep_research.viewmodel.SleepViewModel;

import miuix.recyclerview.widget.RecyclerView;

public abstract class SleepListBindingBase extends ViewDataBinding {
    /**
     * Stays null until a subclass's setVariable receives the matching id.
     */
    public SleepViewModel viewModel;

    public final RecyclerView recyclerView;

    public final ProgressBar progressBar;

    public SleepListBindingBase(final Object object, final View view, final int n, final RecyclerView recyclerView, final ProgressBar progressBar) {
        super(object, view, n);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

}
