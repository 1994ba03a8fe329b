/*
 * Holds the calendar background constant, the white colour resource.
 */
package heartres;

import com.mi.healthresearch.R;

public final class BackgroundRes {
    public static final int calendarBackground = R.color.white;

    private BackgroundRes() {
    }
}
