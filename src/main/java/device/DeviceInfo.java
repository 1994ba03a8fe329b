package device;

import android.content.Context;

public final class DeviceInfo {
    /**
     * Whether the context can tell the window's size (it reaches the window service).
     */
    public static boolean isAvailable(Context context) {
        return context != null && context.getSystemService(Context.WINDOW_SERVICE) != null;
    }
}
