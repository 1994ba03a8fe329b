/*
 * Exposes the container, the custom devices view and the footer of the supported devices layout.
 * Static inflate methods create the binding for LayoutIds.supported_devices, with or without an
 * explicit binding component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.sleep.LayoutIds;

import com.mi.zenvetor.sleep.view.SupportedDevicesView;

public abstract class SupportedDevicesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final SupportedDevicesView devicesView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Views arrive by position as container, devices view, footer; the subclass takes them from
   * slots 1, 4 and 2.
   */
  public SupportedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, SupportedDevicesView devicesView, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.devicesView = devicesView;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static SupportedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.supported_devices, root, attachToRoot, component);
  }
}
