package app.sleep;

import app.sleep.SleepCardFragment;

/**
 * The fragment component is cast to this type before SleepCardFragment is injected.
 */
public interface SyncableEntity {
    void inject(SleepCardFragment fragment);
}
