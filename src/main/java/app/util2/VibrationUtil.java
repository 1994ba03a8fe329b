/*
 * Vibrates for an effect id: when a(effectId) on an lp.a_2 object built from the context returns
 * true it calls b(effectId), and otherwise it vibrates for 24 ms. A null context does nothing, and
 * any exception from that path is swallowed.
 */
package app.util2;

import android.content.Context;
import android.os.Vibrator;

public class VibrationUtil {
    public static void vibrateOrFallback(Context context, int effectId) {
        if (context == null) {
            return;
        }
        try {
            lp.a_2 haptic = new lp.a_2(context);
            if (haptic.a(effectId)) {
                haptic.b(effectId);
            } else {
                vibrate(context);
            }
        } catch (Exception e) {
        }
    }

    public static void vibrate(Context context) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
        if (vibrator != null) {
            // "vibrator" is Context.VIBRATOR_SERVICE; the 24 ms pulse is skipped when no vibrator
            // is available.
            vibrator.vibrate(24L);
        }
    }

    public static void vibrateDefault(Context context) {
        vibrateOrFallback(context, 4);
    }
}
