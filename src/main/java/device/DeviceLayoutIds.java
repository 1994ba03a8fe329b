/*
 * Binding variable id that the device bindings' setVariable compares against.
 */
package device;

public final class DeviceLayoutIds {
    public static final int viewModel = resource.ViewModelIds.viewModel;

    private DeviceLayoutIds() {
    }
}
