/*
 * Default drawable for a device: the device tab icon.
 */
package device;

import com.mi.healthresearch.R;

public final class DeviceSource {
    public static final int DEFAULT_SOURCE = R.drawable.ic_main_tab_device;
}
