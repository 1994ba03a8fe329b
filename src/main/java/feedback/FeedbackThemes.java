/*
 * Exposes one style resource id as the default theme constant.
 */
package feedback;

import com.mi.healthresearch.R;

public final class FeedbackThemes {
    public static final int DEFAULT = R.style.Theme_Research;
}
