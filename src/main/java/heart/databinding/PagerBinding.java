/*
 * Holds a single ViewPager2 and inflates the pager layout into a binding through inflateInternal
 * with res.ActivityTitleRes.layoutPager.
 */
package heart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {
  public final ViewPager2 pager;

  public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  /**
   * Supplies DataBindingUtil's default component to the overload below.
   */
  public static PagerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload; the component is handed straight to inflateInternal.
   */
  @Deprecated
  public static PagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<PagerBinding>inflateInternal(inflater, res.ActivityTitleRes.layoutPager, root, attachToRoot, bindingComponent);
  }
}
