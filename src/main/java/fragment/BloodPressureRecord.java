package fragment;

import com.xiaomi.fitness.baseui.common.CommonBaseActivity;

/**
 * The activity component is cast to this type before CommonBaseActivity is injected.
 */
public interface BloodPressureRecord {
    void inject(CommonBaseActivity activity);
}
