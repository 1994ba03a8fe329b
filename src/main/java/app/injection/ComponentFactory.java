/*
 * Creates a new DeviceFragment through its no-argument constructor on every call.
 */
package app.injection;

import vj.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComponentFactory implements a_2 {
  public static DeviceFragment newInstance() {
    return new DeviceFragment();
  }
}
