/*
 * Shows toasts through one shared Toast, created with the application context on first use. Later
 * calls set its text and duration and show it again. Null or empty messages are ignored. Durations
 * 1 and 0 are Toast.LENGTH_LONG and Toast.LENGTH_SHORT.
 */
package app.util2;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    public static Toast toast;

    public static void showToast(String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (toast == null) {
            Toast makeText = Toast.makeText(AppUtil.getApplication(), message, duration);
            toast = makeText;
            makeText.show();
            return;
        }
        toast.setText(message);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showLongToastRes(int resId) {
        String message = AppUtil.getApplication().getString(resId);
        showLongToast(message);
    }

    public static void showLongToast(String message) {
        showToast(message, 1);
    }

    public static void showShortToastRes(int resId) {
        String message = AppUtil.getApplication().getString(resId);
        showShortToast(message);
    }

    public static void showShortToast(String message) {
        showToast(message, 0);
    }

    public static void showShortToastById(int resId) {
        showShortToastRes(resId);
    }

    public static void showShortMessage(String message) {
        showShortToast(message);
    }
}
