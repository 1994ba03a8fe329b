/*
 * Holds a LinearLayout and a TextView from an inflated layout and passes the binding component,
 * root view and local field count to ViewDataBinding unchanged. LinearTextBindingImpl supplies
 * both views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {

  public final LinearLayout linearLayout;

  public final TextView textView;

  public LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.textView = textView;
  }
}
