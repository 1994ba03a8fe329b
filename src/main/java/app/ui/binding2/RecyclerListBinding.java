/*
 * Exposes the androidx RecyclerView of the recyclerList layout; RecyclerListBindingImpl keeps that
 * layout's LinearLayout root separately. Both inflate overloads end in inflateInternal with
 * LayoutIds.recyclerList, and the shorter one supplies DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.sleep.LayoutIds;

public abstract class RecyclerListBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that the layout's binding derives from RecyclerListBinding; otherwise it
   * throws ClassCastException.
   */
  @Deprecated
  public static RecyclerListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (RecyclerListBinding)inflateInternal(inflater, LayoutIds.recyclerList, root, attachToRoot, component);
  }
}
