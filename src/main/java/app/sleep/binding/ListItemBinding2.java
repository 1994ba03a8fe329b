/*
 * Holds the recycler view of the listItem layout and inflates that layout through the data binding
 * library. The three-argument inflate passes the default binding component to the four-argument
 * form, which inflates the layout and casts the result.
 */
package app.sleep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import belvavia.LayoutRes;

public abstract class ListItemBinding2 extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static ListItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Throws ClassCastException if the listItem resource resolves to another binding class.
    return (ListItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutRes.listItem, root, attachToRoot, bindingComponent);
  }
}
