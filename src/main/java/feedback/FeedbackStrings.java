/*
 * String ids for the feedback flow: the page title, the character count format, the four texts of
 * the choice dialog, and the messages for a network error, empty, too short or too long content, a
 * missing contact and the result of submitting.
 */
package feedback;

import com.mi.healthresearch.R;

public final class FeedbackStrings {
    public static final int TITLE = R.string.feedback_title;
    public static final int CHAR_COUNT_FORMAT = R.string.feedback_char_count;
    public static final int CHOICE_DIALOG_TITLE = R.string.feedback_choice_title;
    public static final int CHOICE_DIALOG_MESSAGE = R.string.feedback_choice_message;
    public static final int CHOICE_DIALOG_POSITIVE = R.string.feedback_choice_positive;
    public static final int CHOICE_DIALOG_NEGATIVE = R.string.feedback_choice_negative;
    public static final int NETWORK_ERROR = R.string.feedback_network_error;
    public static final int EMPTY_CONTENT = R.string.feedback_empty_content;
    public static final int CONTENT_TOO_SHORT = R.string.feedback_content_too_short;
    public static final int CONTENT_TOO_LONG = R.string.feedback_content_too_long;
    public static final int EMPTY_CONTACT = R.string.feedback_empty_contact;
    public static final int SUBMIT_SUCCESS = R.string.feedback_submit_success;
    public static final int SUBMIT_FAILED = R.string.feedback_submit_failed;
}
