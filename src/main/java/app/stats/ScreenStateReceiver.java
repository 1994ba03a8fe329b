/*
 * Registers one static receiver for screen on and off broadcasts. init creates a single instance.
 * Its constructor switches to the application context and hands registration to InitTask on
 * TaskExecutor, so registration happens after init returns.
 */
package app.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import util.TaskExecutor;

public class ScreenStateReceiver {

    public static BroadcastReceiver screenReceiver = new ScreenReceiver();

    public static void registerScreenReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, filter);
    }


    public static ScreenStateReceiver instance;

    public static void startScreenReceiver(Context context) {
        registerScreenReceiver(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ScreenStateReceiver(context);
        }
    }

    public ScreenStateReceiver(Context context) {
        // The application context keeps the registration independent of the caller component's
        // lifetime.
        context = context.getApplicationContext();
        TaskExecutor.execute(new InitTask(this, context));
    }
}
