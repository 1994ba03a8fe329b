/*
 * Creates a new DeviceViewModel on every call, with no dependencies passed in.
 */
package app.injection;

import com.mi.research.device.DeviceViewModel;

import vj.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceViewModelFactory implements a_2 {
  public static DeviceViewModel newInstance() {
    return new DeviceViewModel();
  }
}
