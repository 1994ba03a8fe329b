package record;

import com.mi.research.splash.SplashActivity;

/**
 * The activity component is cast to this type before SplashActivity is injected.
 */
public interface BloodPressureRecord {
    void inject(SplashActivity activity);
}
