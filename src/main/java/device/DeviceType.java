/*
 * Default device type text: the device tab's string resource.
 */
package device;

import com.mi.healthresearch.R;

public final class DeviceType {
    public static final int DEFAULT_TYPE = R.string.main_tab_device;
}
