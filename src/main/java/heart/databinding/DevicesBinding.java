/*
 * Holds a left layout, a SupportedDevicesView and a right layout, and inflates the devices layout
 * into a binding. The short inflate passes the default component to the deprecated overload. That
 * overload calls inflateInternal with res.ActivityTitleRes.layoutDevices.
 */
package heart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.heart.view.SupportedDevicesView;

public abstract class DevicesBinding extends ViewDataBinding {
  public final LinearLayout leftLayout;
  public final SupportedDevicesView devicesView;
  public final LinearLayout rightLayout;

  /**
   * Stores the three views a subclass has already found and cast.
   */
  public DevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftLayout, SupportedDevicesView devicesView, LinearLayout rightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = leftLayout;
    this.devicesView = devicesView;
    this.rightLayout = rightLayout;
  }

  /**
   * Uses DataBindingUtil's default component.
   */
  public static DevicesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the component goes straight through to inflateInternal.
   */
  @Deprecated
  public static DevicesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<DevicesBinding>inflateInternal(inflater, res.ActivityTitleRes.layoutDevices, root, attachToRoot, bindingComponent);
  }
}
