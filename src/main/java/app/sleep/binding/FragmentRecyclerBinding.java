/*
 * Holds the recycler view of the fragmentRecycler layout and inflates that layout through the data
 * binding library. The three-argument inflate supplies the default binding component and hands off
 * to the four-argument form, which does the inflation and casts the result.
 */
package app.sleep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import belvavia.LayoutRes;

public abstract class FragmentRecyclerBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public FragmentRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static FragmentRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast throws ClassCastException if the layout resource maps to a different binding class.
    return (FragmentRecyclerBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragmentRecycler, root, attachToRoot, bindingComponent);
  }
}
