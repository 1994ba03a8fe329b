/*
 * Runnable that, on the executor, registers the screen on/off receiver with the stored context and
 * then registers that context with EventBus.
 */
package app.stats;

import android.content.Context;

import bus.EventBus;

public class InitTask implements Runnable {
    public final ScreenStateReceiver owner;
    public final Context context;

    @Override
    public void run() {
        ScreenStateReceiver.startScreenReceiver(context);
        EventBus.register(context);
    }

    public InitTask(ScreenStateReceiver owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
