/*
 * Abstract binding base for a list item layout with title, subtitle and value texts, an icon and
 * an action button, plus static inflate factories. The three-argument inflate supplies
 * DataBindingUtil's default component to the four-argument one. That one has
 * ViewDataBinding.inflateInternal inflate LayoutRes.listItem and return the binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutRes;

public abstract class ListItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final Button actionButton;

  public final TextView subtitleText;

  public final ImageView iconView;

  public final TextView valueText;

  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button actionButton, TextView subtitleText, ImageView iconView,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.valueText = valueText;
  }

  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Whether the inflated root is added to root follows attachToRoot as passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The return value is inferred as ListItemBinding, so a layout bound to another binding class
    // fails at this cast with a ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.listItem, root, attachToRoot, component);
  }
}
