/*
 * Exposes the seven child views of an item layout as final fields, so callers reach them directly
 * instead of looking them up by id. The fields are filled once in the constructor from views the
 * subclass resolves, and none of them are bound to data.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView arrowIcon;

  public final LinearLayout container;

  public final RelativeLayout rootLayout;

  public final TextView actionText;

  /**
   * Parameter order must match the argument order ItemBindingImpl passes from its bindings array.
   */
  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView subtitleText, ImageView arrowIcon,
      LinearLayout container, RelativeLayout rootLayout, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
    this.container = container;
    this.rootLayout = rootLayout;
    this.actionText = actionText;
  }
}
