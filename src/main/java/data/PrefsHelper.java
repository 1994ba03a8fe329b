package data;

import com.mi.zenvetor.sport.activity.SportRiskWebViewActivity;

/**
 * The activity component is cast to this type before SportRiskWebViewActivity is injected.
 */
public interface PrefsHelper {
    void inject(SportRiskWebViewActivity activity);
}
