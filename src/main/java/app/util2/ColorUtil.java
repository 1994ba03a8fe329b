/*
 * Resolves a color resource id through the application's resources. If the lookup throws, it logs
 * the failure and returns 16777215 (0x00FFFFFF, white with zero alpha).
 */
package app.util2;

import android.app.Application;

import app.log.AppLogger;

public class ColorUtil {
    public static int getColorRes(int colorId) {
        int color;
        int MAX_COLOR8 = 16777215;
        try {
            Application application = AppUtil.getApplication();
            color = application.getResources().getColor(colorId);
        } catch (Exception e) {
            AppLogger.logInfo("ColorUtil", "getResourcesColor error, " + e.getMessage());
            color = MAX_COLOR8;
        }
        return color;
    }
}
