/*
 * Returns the fully qualified DeviceViewModel class name as a fixed string.
 */
package app.injection;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DeviceViewModelName {

  public static String getClassName() {
    return "com.mi.research.device.DeviceViewModel";
  }
}
