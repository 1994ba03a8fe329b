/*
 * Holds the layout id of the sport history record fragment.
 */
package app.res;

import com.mi.healthresearch.R;

public final class LayoutIds {
    public static final int historySportRecord = R.layout.fragment_history_sport_record;
}
