package sleep.rhythm.ui;

import oblavio.pages.OblaVioFragment;

/**
 * The fragment component is cast to this type before OblaVioFragment is injected.
 */
public interface BloodPressureRecord {
    void inject(OblaVioFragment fragment);
}
