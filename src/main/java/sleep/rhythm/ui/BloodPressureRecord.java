package sleep.rhythm.ui;

/**
 * The fragment component is cast to this type before OblaVioDetailFragment is injected.
 */
public interface BloodPressureRecord {
    void inject(OblaVioDetailFragment fragment);
}
