/*
 * Layout ids of the device list fragment and the device info fragment.
 */
package device;

import com.mi.healthresearch.R;

public final class DeviceIds {
    public static final int DEVICE_FRAGMENT = R.layout.device_fragment;
    public static final int DEVICE_INFO_FRAGMENT = R.layout.device_info_fragment;

    private DeviceIds() {
    }
}
