/*
 * Runs snackbar timeouts on the main thread through a lazily created shared instance. Each record
 * holds a weak callback, a paused flag and a duration code. scheduleTimeout posts a what=0 message
 * carrying the record, the handler routes it to onTimeout, and onTimeout dismisses the record
 * under the lock only if it is still current or next. Pausing cancels the record's pending
 * messages, and resuming schedules them again.
 */
package snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SnackbarManager
{

    public static SnackbarManager instance;
    /**
     * Guards current, next and the paused flag in onTimeout, pauseTimeout and resumeTimeout.
     */
    public final Object lock = new Object();
    
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Only what=0 (timeout) is handled. Any other message returns false and falls through
            // to the Handler's default handling.
            switch (message.what) {
                case 0:
                    SnackbarManager.this.onTimeout((SnackbarRecord) message.obj);
                    return true;
                default:
                    return false;
            }
        }
    });
    
    public static SnackbarManager getInstance()
    {
        if(instance == null)
        {
            instance = new SnackbarManager();
        }
        return instance;
    }
    
    public SnackbarRecord current;
    public SnackbarRecord next;
    
    /**
     * If the callback was garbage-collected, this returns false and leaves pending messages in
     * place. Otherwise it removes every message whose token is this record before notifying.
     */
    public final boolean dismissRecord(SnackbarRecord dismissingState, int event) {
        final Callback callback = dismissingState.callback.get();
        if (callback != null) {
            handler.removeCallbacksAndMessages(dismissingState);
            callback.onDismissed(event);
            return true;
        }
        return false;
    }

    public void onTimeout(SnackbarRecord timedOutState) {
        synchronized (lock) {
            if (current == timedOutState || next == timedOutState) {
                // 2: dismissed because the timeout ran out
                dismissRecord(timedOutState, 2);
            }
        }
    }

    public void pauseTimeout(Callback callback)
    {
        synchronized (lock) {
            // Pausing twice does nothing. Removing the record's messages cancels the pending
            // timeout.
            if (isCurrent(callback) && !current.paused) {
                current.paused = true;
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resumeTimeout(Callback callback)
    {
        synchronized (lock) {
            if (isCurrent(callback) && current.paused) {
                current.paused = false;
                // The full duration starts over; the time already elapsed before the pause is not
                // subtracted.
                scheduleTimeout(current);
            }
        }
    }

    /**
     * Duration codes: -2 means no timeout, a positive value is milliseconds, -1 is 1500 ms, and
     * any other value (0, or below -2) is 2750 ms. For example, 0 gives 2750 ms.
     */
    public final void scheduleTimeout(SnackbarRecord r) {
        int durationMs;
        // -2: no timeout is scheduled
        if(r.duration == -2)
        {
            return;
        }

        else if (r.duration > 0) {
            durationMs = r.duration;
        } else if (r.duration == -1) {
            durationMs = SHORT_DURATION_MS;
        } else {
            durationMs = LONG_DURATION_MS;
        }
        // Clearing first keeps at most one pending timeout per record.
        handler.removeCallbacksAndMessages(r);
        handler.sendMessageDelayed(Message.obtain(handler, 0, r), durationMs);
    }

    public final boolean isCurrent(Callback callback)
    {
        return this.current != null && current.matchesCallback(callback);
    }

    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    
    public static class SnackbarRecord
    {
        public boolean paused;
        /**
         * Held weakly so a record does not keep its callback alive; once cleared, matchesCallback
         * fails and dismissRecord returns false.
         */
        public WeakReference<Callback> callback;
        public int duration;
        
        public boolean matchesCallback(Callback callback)
        {
            // Compares by identity, and a null argument never matches.
            return callback != null && this.callback.get() == callback;
        }
    }

    public interface Callback {
        /** Called when the snackbar is dismissed; 2 means its timeout ran out. */
        void onDismissed(int event);
    }
}
