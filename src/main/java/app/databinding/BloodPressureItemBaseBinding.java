/*
 * Holds an item layout's root relative layout and its title and subtitle text views, and offers
 * inflate helpers for that layout. The three-argument inflate fills in the default component from
 * DataBindingUtil and delegates to the four-argument form, which hands the layout resource to
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutRes;

public abstract class BloodPressureItemBaseBinding extends ViewDataBinding {
  public final RelativeLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public BloodPressureItemBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static BloodPressureItemBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodPressureItemBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is returned as this base type, so whatever binding the layout resource yields
    // must extend it.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.bloodPressureItem, root, attachToRoot, component);
  }
}
