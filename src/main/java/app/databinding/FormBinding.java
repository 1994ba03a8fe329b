/*
 * Abstract binding base for a form layout with title, subtitle and hint texts, an icon, a submit
 * button, and two miuix EditText inputs plus an input container. The constructor forwards
 * component, root and local field count to ViewDataBinding and keeps each view it receives in a
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import miuix.androidbasewidget.widget.EditText;

public abstract class FormBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final EditText inputOne;

  public final LinearLayout inputContainer;

  public final EditText inputTwo;

  public final Button submitButton;

  public final TextView hintText;

  public final ImageView iconView;

  /**
   * inputOne and inputTwo share a type, so passing them in swapped order still compiles but stores
   * each under the other's field.
   */
  public FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, EditText inputOne, LinearLayout inputContainer,
      EditText inputTwo, Button submitButton, TextView hintText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputOne = inputOne;
    this.inputContainer = inputContainer;
    this.inputTwo = inputTwo;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.iconView = iconView;
  }
}
