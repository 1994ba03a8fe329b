/*
 * Exposes the androidx RecyclerView of the recyclerItem layout, which is also that layout's root.
 * Both inflate methods lead to inflateInternal with LayoutIds.recyclerItem. The three-argument one
 * fills in DataBindingUtil.getDefaultComponent() as the component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.sleep.LayoutIds;

public abstract class RecyclerItemBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public RecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static RecyclerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the inflated binding to RecyclerItemBinding, so the layout must be bound to this type or
   * a subclass of it.
   */
  @Deprecated
  public static RecyclerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (RecyclerItemBinding)inflateInternal(inflater, LayoutIds.recyclerItem, root, attachToRoot, component);
  }
}
