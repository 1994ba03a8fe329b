/*
 * Creates a new DeviceHostFragment through its no-argument constructor on every call.
 */
package app.injection;

import vj.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataFactory implements a_2 {
  public static DeviceHostFragment newInstance() {
    return new DeviceHostFragment();
  }
}
