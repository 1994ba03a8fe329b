/*
 * Gives typed access to the title, icon and value views and to a ConstraintLayout of the item
 * layout, all stored as final fields by the constructor. The inflate overloads create that layout
 * through the data binding library and return the binding built for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutRes;

public abstract class ItemBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ImageView iconView;

  public final TextView valueView;

  /**
   * Here the ConstraintLayout is part of the abstract type and comes in through the constructor.
   * In the Impl classes shown, the root layout field is declared in the subclass instead.
   */
  public final ConstraintLayout rootLayout;

  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, TextView valueView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.valueView = valueView;
    this.rootLayout = rootLayout;
  }

  public static ItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates LayoutRes.item under root and attaches it only if attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.item, root, attachToRoot, component);
  }
}
