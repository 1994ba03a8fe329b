/*
 * Declares the injection entry point for a DeviceFragment; HiltBaseFragment casts its generated
 * component to this type.
 */
package app.injection;

public interface ActivityInjector {
  void inject(DeviceFragment deviceFragment);
}
