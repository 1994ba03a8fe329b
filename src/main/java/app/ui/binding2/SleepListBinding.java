/*
 * Holds the list and progress bar views of the sleep list layout. It also keeps a view-model
 * reference that subclasses set through the layout's variable.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.sleep.SleepViewModel;

import miuix.recyclerview.widget.RecyclerView;

public abstract class SleepListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Set by setViewModel in the subclass; stays null until a model is supplied.
   */
  public SleepViewModel mViewModel;

  public SleepListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }
}
