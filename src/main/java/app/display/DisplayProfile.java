/*
 * Measures the current window's width and height, turns them into a height-to-width ratio, and
 * passes that to build, which maps the ratio to a ScreenBucket code. On API 30 and later the size
 * comes from the WindowMetrics bounds; earlier it comes from the default display's size.
 * getDensityCode and getProfile recompute through resolveProfile on every call.
 */
package app.display;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;
import android.view.WindowMetrics;

public class DisplayProfile {
    public static ScreenBucket resolveProfile(Context context) {
        // When this check fails, width and height stay at Java's default 0 and the code is 8192,
        // the same code build gives a non-positive ratio.
        if (!device.DeviceInfo.isAvailable(context)) {
            ScreenBucket screenBucket = new ScreenBucket();
            screenBucket.densityCode = 8192;
            return screenBucket;
        }
        // f stays 0 when the width is 0 or the metrics are null, so build takes its 8192 case
        // instead of dividing by zero.
        float f = 0.0f;
        int i;
        int height;
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
            i = 0;
            if (currentWindowMetrics == null || currentWindowMetrics.getBounds().width() == 0) {
                height = 0;
            } else {
                i = currentWindowMetrics.getBounds().width();
                height = currentWindowMetrics.getBounds().height();
                f = (height * 1.0f) / i;
            }
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            i = point.x;
            height = point.y;
            if (i != 0) {
                f = (height * 1.0f) / i;
            }
        }
        return build(f, i, height);
    }

    // Buckets the height-to-width ratio into a fixed code.
    public static ScreenBucket build(float f, int i, int i2) {
        ScreenBucket screenBucket = new ScreenBucket();
        if (f <= 0.0f) {
            screenBucket.densityCode = 8192;
        } else if (f >= 0.74f && f < 0.76f) {
            screenBucket.densityCode = 8195;
        } else if (f >= 1.32f && f < 1.34f) {
            screenBucket.densityCode = 8194;
        } else if (f >= 1.76f && f < 1.79f) {
            screenBucket.densityCode = 8193;
        } else {
            screenBucket.densityCode = 8196;
        }
        screenBucket.width = i;
        screenBucket.height = i2;
        return screenBucket;
    }

    public static int getDensityCode(Context context) {
        return getProfile(context).densityCode;
    }

    public static ScreenBucket getProfile(Context context) {
        return resolveProfile(context);
    }
}
