/*
 * Binds the week_list layout, holding its RecyclerView as a final field set by the constructor.
 * The inflate overloads create the layout through the data binding library and return the binding
 * built for it, with the default component or an explicit one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutRes;

public abstract class WeekListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public WeekListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // This is the only view the binding keeps a reference to.
    this.recyclerView = recyclerView;
  }

  public static WeekListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeekListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, the inflated view is returned detached, and root only provides its
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.week_list, root, attachToRoot, component);
  }
}
