/*
 * Holds typed references to the fourteen views of an action card layout and inflates that layout
 * into a binding. The constructor only stores views that a subclass has already found and cast.
 * Both inflate methods end in inflateInternal with res.ActivityTitleRes.layoutActionCard, so
 * callers get a concrete binding typed as this base class. Apart from these view fields, all state
 * lives in ViewDataBinding.
 */
package heart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActionCardBinding extends ViewDataBinding {
  public final TextView titleText;
  public final LinearLayout headerLayout;
  public final FrameLayout frameLayout;
  public final TextView subtitleText;
  public final Button actionButton;
  public final ImageView iconImage;
  public final LinearLayout contentLayout;
  public final View divider;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final TextView rightText;
  public final ImageView arrowIcon;
  public final TextView footerText;
  public final LinearLayout footerLayout;

  /**
   * Views arrive already cast by the subclass. _localFieldCount tells the base class how many
   * observable fields to track; ActionCardContentBinding passes 0.
   */
  public ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout headerLayout, FrameLayout frameLayout, TextView subtitleText,
      Button actionButton, ImageView iconImage, LinearLayout contentLayout, View divider,
      ImageView leftIcon, ImageView rightIcon, TextView rightText, ImageView arrowIcon,
      TextView footerText, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.frameLayout = frameLayout;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.arrowIcon = arrowIcon;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
  }

  /**
   * Passes DataBindingUtil's default component to the overload below. attachToRoot keeps its
   * LayoutInflater meaning: true adds the card to root, and false only uses root for layout
   * params.
   */
  public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, so new callers should use the three-argument form. The component is passed
   * unchanged to inflateInternal.
   */
  @Deprecated
  public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActionCardBinding>inflateInternal(inflater, res.ActivityTitleRes.layoutActionCard, root, attachToRoot, bindingComponent);
  }
}
