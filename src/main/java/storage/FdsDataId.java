package storage;

import com.xiaomi.fitness.webview.healthwebview.HealthWebViewActivity;

/**
 * The activity component is cast to this type before HealthWebViewActivity is injected.
 */
public interface FdsDataId {
    void inject(HealthWebViewActivity activity);
}
