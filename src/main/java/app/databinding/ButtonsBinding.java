/*
 * Abstract binding base holding final references to a title text, an icon, confirm and cancel
 * buttons and a subtitle text from one layout. Its constructor forwards component, root and local
 * field count to ViewDataBinding and stores the views as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView iconView;

  public final Button confirmButton;

  public final Button cancelButton;

  public final TextView subtitleText;

  public ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconView, Button confirmButton, Button cancelButton,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.subtitleText = subtitleText;
  }
}
