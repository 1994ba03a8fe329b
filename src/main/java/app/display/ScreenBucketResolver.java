/*
 * Passes two shared static points to DisplaySizes.read, takes the full-to-base size ratio, and
 * maps it to one of four bucket codes. The points are overwritten on each resolveBucket call, so
 * isLandscape reflects the latest read.
 */
package app.display;

import android.content.Context;
import android.graphics.Point;

import device.DisplaySizes;

public class ScreenBucketResolver {
    public static Point baseSize = new Point();
    public static Point fullSize = new Point();

    public static ScreenBucket resolveBucket(Context context) {
        float f;
        ScreenBucket screenBucket = new ScreenBucket();
        DisplaySizes.read(context, baseSize, fullSize);
        // In landscape only the width ratio counts.
        if (isLandscape()) {
            f = (fullSize.x + 0.0f) / (baseSize.x + 0.0f);
        } else {
            float f2 = (fullSize.x + 0.0f) / (baseSize.x + 0.0f);
            // Widths match, so compare heights instead.
            f = f2 == 1.0f ? (fullSize.y + 0.0f) / (baseSize.y + 0.0f) : f2;
        }
        Point point = fullSize;
        screenBucket.width = point.x;
        screenBucket.height = point.y;
        // Example: full width 540 over base width 1080 gives 0.5, in [0.4, 0.6), so 4098; a ratio
        // of 0.8 or more falls to 4100.
        if (inRange(f, 0.0f, 0.4f)) {
            screenBucket.densityCode = 4097;
        } else if (inRange(f, 0.4f, 0.6f)) {
            screenBucket.densityCode = 4098;
        } else if (inRange(f, 0.6f, 0.8f)) {
            screenBucket.densityCode = 4099;
        } else {
            screenBucket.densityCode = 4100;
        }
        return screenBucket;
    }

    public static int getBucketCode(Context context) {
        return resolveBucket(context).densityCode;
    }

    public static boolean isLandscape() {
        Point point = baseSize;
        return point.x > point.y;
    }

    public static boolean inRange(float f, float f2, float f3) {
        return f >= f2 && f < f3;
    }
}
