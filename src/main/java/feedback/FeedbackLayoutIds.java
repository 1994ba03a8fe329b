/*
 * Layout ids of the feedback screens: the main feedback activity, the question activity, the app
 * question list item, the image item and the bottom item.
 */
package feedback;

import com.mi.healthresearch.R;

public final class FeedbackLayoutIds {
    public static final int FEEDBACK_ACTIVITY = R.layout.feedback_activity;
    public static final int FEEDBACK_ACTIVITY_QUESTION = R.layout.feedback_activity_question;
    public static final int FEEDBACK_ITEM_APP_QUESTION = R.layout.feedback_item_app_question;
    public static final int FEEDBACK_ITEM_IMG = R.layout.feedback_item_img;
    public static final int FEEDBACK_LAYOUT_ITEM_BOTTOM = R.layout.feedback_layout_item_bottom;
}
