/*
 * hours and minutes hold the picker_hours and picker_minutes plurals ids.
 */
package res;

import com.mi.healthresearch.R;

public final class PluralIds {
    public static final int hours = R.plurals.picker_hours;
    public static final int minutes = R.plurals.picker_minutes;
}
