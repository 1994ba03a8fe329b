/*
 * Holds ten final view references for the summary_card layout: three image views, six text views
 * and one LinearLayout. The constructor only stores what a subclass passes in, and the inflate
 * overloads build the layout through the data binding library and return the matching binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutRes;

public abstract class SummaryCardBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final LinearLayout containerLayout;

  public final TextView valueView;

  public final ImageView trendIconView;

  public final TextView unitView;

  public final TextView dateView;

  public final TextView noteView;

  public final ImageView arrowView;

  /**
   * Assignment follows parameter order exactly, so a subclass must pass its slots in this order.
   * For example, SummaryCardBindingImpl passes slot 7 first for iconView and slot 3 last for
   * arrowView.
   */
  public SummaryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, TextView subtitleView,
      LinearLayout containerLayout, TextView valueView, ImageView trendIconView,
      TextView unitView, TextView dateView, TextView noteView, ImageView arrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.containerLayout = containerLayout;
    this.valueView = valueView;
    this.trendIconView = trendIconView;
    this.unitView = unitView;
    this.dateView = dateView;
    this.noteView = noteView;
    this.arrowView = arrowView;
  }

  public static SummaryCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SummaryCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates LayoutRes.summary_card and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.summary_card, root, attachToRoot, component);
  }
}
