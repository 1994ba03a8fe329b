package app.feedback.ui;

import com.mi.research.feedback.ui.FeedbackActivity;

/**
 * The activity component is cast to this type before FeedbackActivity is injected.
 */
public interface FdsDataIdDao {
    void inject(FeedbackActivity activity);
}
