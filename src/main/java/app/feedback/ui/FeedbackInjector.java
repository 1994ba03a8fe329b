package app.feedback.ui;

import com.mi.research.feedback.ui.FeedbackQuestionActivity;

/**
 * The activity component is cast to this type before FeedbackQuestionActivity is injected.
 */
public interface FeedbackInjector {
    void inject(FeedbackQuestionActivity activity);
}
