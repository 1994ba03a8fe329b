/*
 * Holds drawable ids for the child background and for the icons marking a device or manual origin,
 * and the class cannot be instantiated.
 */
package resources;

import com.mi.healthresearch.R;

public final class DrawableRes {
    public static final int childBackground = R.drawable.child_background;
    public static final int originDeviceIcon = R.drawable.origin_device_icon;
    public static final int originManualIcon = R.drawable.origin_manual_icon;

    private DrawableRes() {
    }
}
