/*
 * Exposes seven views of the multiView layout as final fields: two ImageViews, three TextViews, a
 * LinearLayout and a RelativeLayout. The constructor only stores the views it is given. Both
 * static inflate methods end in ViewDataBinding.inflateInternal with LayoutIds.multiView and cast
 * the binding it returns.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.sleep.LayoutIds;

public abstract class MultiViewBinding extends ViewDataBinding {

  public final ImageView iconView;

  public final TextView nameView;

  public final TextView timeView;

  public final ImageView arrowView;

  public final LinearLayout contentLayout;

  public final RelativeLayout containerLayout;

  public final TextView valueView;

  public MultiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView nameView, TextView timeView, ImageView arrowView,
      LinearLayout contentLayout, RelativeLayout containerLayout, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameView = nameView;
    this.timeView = timeView;
    this.arrowView = arrowView;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.valueView = valueView;
  }

  /**
   * Forwards to the overload below, supplying the component from DataBindingUtil.getDefaultComponent().
   */
  public static MultiViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates LayoutIds.multiView into root, attaching it only when attachToRoot is true, and casts
   * the result to MultiViewBinding. If the layout were bound to an unrelated binding class, the
   * cast would throw ClassCastException.
   */
  @Deprecated
  public static MultiViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (MultiViewBinding)inflateInternal(inflater, LayoutIds.multiView, root, attachToRoot, component);
  }
}
