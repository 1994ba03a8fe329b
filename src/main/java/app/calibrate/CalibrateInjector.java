package app.calibrate;

import com.mi.zenvetor.bloodpressure.activity.DynamicBloodpressureRecordActivity;

/**
 * The activity component is cast to this type before DynamicBloodpressureRecordActivity is injected.
 */
public interface CalibrateInjector {
    void inject(DynamicBloodpressureRecordActivity activity);
}
