/*
 * Holds one RecyclerView, of the non-androidx widget type imported here, as a final field.
 * RecyclerRelativeBindingImpl passes it in through the constructor, which only stores it.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import miuix.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
