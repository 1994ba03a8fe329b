/*
 * Gives the feedback page's view ids generic field names: texts, inputs, layouts and dividers are
 * numbered in the order the ids are listed, running from the topic title through content, images
 * and contact details to the log option and the submit text.
 */
package feedback;

import com.mi.healthresearch.R;

public final class FeedbackViewIds {
    public static final int scrollView = R.id.feedback_scroll_view;
    public static final int firstText = R.id.feedback_topic_title;
    public static final int firstLayout = R.id.feedback_topic_layout;
    public static final int secondText = R.id.feedback_topic;
    /**
     * firstInput is the content box; secondInput and thirdInput take phone and email.
     */
    public static final int firstInput = R.id.feedback_content;
    public static final int thirdText = R.id.feedback_content_count;
    public static final int firstDivider = R.id.feedback_divider_content;
    public static final int fourthText = R.id.feedback_image_title;
    public static final int secondDivider = R.id.feedback_divider_image;
    public static final int fifthText = R.id.feedback_contact_title;
    public static final int secondInput = R.id.feedback_phone;
    public static final int thirdInput = R.id.feedback_email;
    public static final int thirdDivider = R.id.feedback_divider_contact;
    public static final int sixthText = R.id.feedback_contact_hint;
    public static final int secondLayout = R.id.feedback_log_layout;
    public static final int seventhText = R.id.feedback_log_title;
    public static final int checkedText = R.id.feedback_upload_log;
    public static final int eighthText = R.id.feedback_submit;
    public static final int imageView = R.id.feedback_image;
    public static final int indicatorView = R.id.feedback_image_delete;
    /**
     * Holds only the delete indicator's id.
     */
    public static final int[] imageChildIds = {indicatorView};
}
