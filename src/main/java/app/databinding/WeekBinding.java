/*
 * Exposes eight views of the week layout (text views, an image view, a plain View and a
 * DayOfWeekView) as final fields that the constructor copies from its arguments. The inflate
 * overloads create the layout through the data binding library and return the binding made for it,
 * using either the default component or one the caller supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.view.DayOfWeekView;

import res.LayoutRes;

public abstract class WeekBinding extends ViewDataBinding {
  public final TextView titleView;

  public final View dividerView;

  public final ImageView iconView;

  public final TextView startView;

  public final TextView endView;

  public final TextView summaryView;

  public final TextView footerView;

  public final DayOfWeekView dayOfWeekView;

  /**
   * Five TextView parameters sit side by side, so a subclass passing them out of order would
   * compile and still wire the wrong views.
   */
  public WeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View dividerView, ImageView iconView, TextView startView,
      TextView endView, TextView summaryView, TextView footerView,
      DayOfWeekView dayOfWeekView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.startView = startView;
    this.endView = endView;
    this.summaryView = summaryView;
    this.footerView = footerView;
    this.dayOfWeekView = dayOfWeekView;
  }

  public static WeekBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeekBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates LayoutRes.week under root and attaches it only when attachToRoot is true. Otherwise
    // root just supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.week, root, attachToRoot, component);
  }
}
