/*
 * Holds one recycler view as a final field; RecyclerViewBindingImpl supplies that view from slot 1
 * of its bindings array.
 */
package app.sleep.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import miuix.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
