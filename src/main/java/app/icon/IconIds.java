/*
 * Alias of the selected-day drawable resource id.
 */
package app.icon;

import com.mi.healthresearch.R;

public final class IconIds {
    public static final int selectedDayIcon = R.drawable.ic_day_selected;
}
