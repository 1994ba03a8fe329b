package data;

import com.mi.zenvetor.sport.activity.HistoryDetailsActivity;

/**
 * The activity component is cast to this type before HistoryDetailsActivity is injected.
 */
public interface SyncableEntity {
    void inject(HistoryDetailsActivity activity);
}
