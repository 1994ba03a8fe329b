/*
 * Re-exports the calendar frame container's view id as fragmentContainer.
 */
package heartres;

import com.mi.healthresearch.R;

public final class ViewIds {
    public static final int fragmentContainer = R.id.calendar_frame_container;

    private ViewIds() {
    }
}
