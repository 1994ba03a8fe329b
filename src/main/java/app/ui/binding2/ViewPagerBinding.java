/*
 * Exposes the ViewPager2 that forms the viewPager layout; the constructor stores it once.
 * inflate(inflater, root, attachToRoot) supplies DataBindingUtil.getDefaultComponent() and
 * forwards to the four-argument form, which inflates LayoutIds.viewPager through inflateInternal
 * and casts the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.sleep.LayoutIds;

public abstract class ViewPagerBinding extends ViewDataBinding {

  public final ViewPager2 viewPager;

  public ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  public static ViewPagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Throws ClassCastException if the layout's binding is not a ViewPagerBinding.
   */
  @Deprecated
  public static ViewPagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ViewPagerBinding)inflateInternal(inflater, LayoutIds.viewPager, root, attachToRoot, component);
  }
}
