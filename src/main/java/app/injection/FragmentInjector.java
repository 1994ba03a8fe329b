/*
 * Declares the injection entry point for a DeviceDetailFragment; HiltBaseFragmentAlt casts its
 * generated component to this type.
 */
package app.injection;

public interface FragmentInjector {
  void inject(DeviceDetailFragment deviceDetailFragment);
}
