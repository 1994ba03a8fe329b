/*
 * Maps the calendar's fragment container name onto the content_frame view id.
 */
package calendarres;

import com.mi.healthresearch.R;

public final class ViewIds {
    public static final int fragment_container = R.id.content_frame;

    private ViewIds() {
    }
}
