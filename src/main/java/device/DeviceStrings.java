/*
 * String ids for the device page: the connected and disconnected status, the add-device prompt,
 * the go-to-health action and cancel.
 */
package device;

import com.mi.healthresearch.R;

public final class DeviceStrings {
    public static final int connected = R.string.device_connected;
    public static final int disconnected = R.string.device_disconnected;
    public static final int addDeviceMessage = R.string.device_add_message;
    public static final int goToHealth = R.string.device_go_to_health;
    public static final int cancel = R.string.cancel;

    private DeviceStrings() {
    }
}
