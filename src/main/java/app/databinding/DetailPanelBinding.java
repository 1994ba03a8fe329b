/*
 * Matches DetailContentBinding field for field, with seventeen final references for text views,
 * one button, three image views and their enclosing layouts. The difference is that it is tied to
 * LayoutRes.detail_panel. A subclass supplies the already-located views to the constructor, which
 * only stores them. The inflate overloads build the layout through the data binding library,
 * either with the default component or with one the caller provides.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutRes;

public abstract class DetailPanelBinding extends ViewDataBinding {
  public final TextView titleView;

  public final Button actionButton;

  public final RelativeLayout contentLayout;

  public final LinearLayout headerLayout;

  public final TextView valueView;

  public final TextView unitView;

  public final LinearLayout footerLayout;

  public final TextView labelView;

  public final TextView subLabelView;

  public final ImageView iconView;

  public final ImageView leftIconView;

  public final ImageView rightIconView;

  public final TextView noteView;

  public final TextView statusView;

  public final TextView timeView;

  public final LinearLayout bottomLayout;

  public final TextView extraView;

  /**
   * Arguments are stored in the order received. A subclass that passes its slots in a different
   * order gives the fields the wrong views, with no error when the types match.
   */
  public DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Button actionButton, RelativeLayout contentLayout,
      LinearLayout headerLayout, TextView valueView, TextView unitView,
      LinearLayout footerLayout, TextView labelView, TextView subLabelView, ImageView iconView,
      ImageView leftIconView, ImageView rightIconView, TextView noteView, TextView statusView,
      TextView timeView, LinearLayout bottomLayout, TextView extraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.valueView = valueView;
    this.unitView = unitView;
    this.footerLayout = footerLayout;
    this.labelView = labelView;
    this.subLabelView = subLabelView;
    this.iconView = iconView;
    this.leftIconView = leftIconView;
    this.rightIconView = rightIconView;
    this.noteView = noteView;
    this.statusView = statusView;
    this.timeView = timeView;
    this.bottomLayout = bottomLayout;
    this.extraView = extraView;
  }

  public static DetailPanelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and forwards to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailPanelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // provides layout parameters and the caller must attach the view.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.detail_panel, root, attachToRoot, component);
  }
}
