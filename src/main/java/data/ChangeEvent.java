package data;

import com.mi.zenvetor.sport.activity.SportAnalyzeResultActivity;

/**
 * The activity component is cast to this type before SportAnalyzeResultActivity is injected.
 */
public interface ChangeEvent {
    void inject(SportAnalyzeResultActivity activity);
}
