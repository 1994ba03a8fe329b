/*
 * Holds a title, value, unit and subtitle text inside a RelativeLayout container, and inflates the
 * stats layout into a binding. The short inflate passes DataBindingUtil's default component to the
 * deprecated overload, which calls inflateInternal with res.ActivityTitleRes.layoutTextStats.
 */
package heart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextStatsBinding extends ViewDataBinding {
  public final TextView titleText;
  public final RelativeLayout container;
  public final TextView valueText;
  public final TextView unitText;
  public final TextView subtitleText;

  /**
   * Stores views a subclass has found and cast; container is the layout's root in TextGridBinding.
   */
  public TextStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RelativeLayout container, TextView valueText, TextView unitText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.valueText = valueText;
    this.unitText = unitText;
    this.subtitleText = subtitleText;
  }

  public static TextStatsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the component argument is passed straight through.
   */
  @Deprecated
  public static TextStatsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<TextStatsBinding>inflateInternal(inflater, res.ActivityTitleRes.layoutTextStats, root, attachToRoot, bindingComponent);
  }
}
