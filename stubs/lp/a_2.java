// Renamed miuix class: stands for the haptic feedback helper (a: is the effect supported, b: play it), on the framework Vibrator.
package lp;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class a_2 {
    private final Vibrator vibrator;

    public a_2(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public boolean a(int effectId) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && vibrator != null && vibrator.hasVibrator()
                && vibrator.areAllEffectsSupported(effectId) == Vibrator.VIBRATION_EFFECT_SUPPORT_YES;
    }

    public void b(int effectId) {
        vibrator.vibrate(VibrationEffect.createPredefined(effectId));
    }
}
