/*
 * Default feedback image id: the add-image drawable.
 */
package feedback;

import com.mi.healthresearch.R;

public final class FeedbackDrawableIds {
    public static final int defaultImage = R.drawable.feedback_add_image;
}
