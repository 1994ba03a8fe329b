/*
 * Abstract binding base for a detail layout holding a header layout, an action button and eleven
 * text views named valueOne to valueEleven. The constructor forwards component, root and local
 * field count to ViewDataBinding and assigns each of the thirteen views to its final field in
 * parameter order. No inflate factory or variables are declared, so a subclass must supply the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {
  public final LinearLayout headerLayout;

  public final Button actionButton;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final TextView valueFour;

  public final TextView valueFive;

  public final TextView valueSix;

  public final TextView valueSeven;

  public final TextView valueEight;

  public final TextView valueNine;

  public final TextView valueTen;

  public final TextView valueEleven;

  /**
   * Arguments are positional; the eleven text views share a type, so passing two of them in
   * swapped order compiles but stores each view under the other's field.
   */
  public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, Button actionButton, TextView valueOne, TextView valueTwo,
      TextView valueThree, TextView valueFour, TextView valueFive, TextView valueSix,
      TextView valueSeven, TextView valueEight, TextView valueNine, TextView valueTen,
      TextView valueEleven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
    this.valueNine = valueNine;
    this.valueTen = valueTen;
    this.valueEleven = valueEleven;
  }
}
