package device;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class DisplaySizes {
    /**
     * baseSize gets the whole screen, fullSize the part the app's window covers (both in pixels).
     */
    public static void read(Context context, Point baseSize, Point fullSize) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getRealSize(baseSize);
        display.getSize(fullSize);
    }
}
