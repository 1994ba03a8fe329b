package injectors;

import app.sleep.SleepPageFragment;

/**
 * The fragment component is cast to this type before SleepPageFragment is injected.
 */
public interface BloodPressureRecord {
    void inject(SleepPageFragment fragment);
}
