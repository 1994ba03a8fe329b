/*
 * Color resource ids for the records pages; SURFACE and record_background are the same color.
 */
package db;

import com.mi.healthresearch.R;

public final class ColorIds {
    public static final int ACTION_BAR = R.color.records_action_bar;
    public static final int SURFACE = R.color.record_background;
    public static final int record_background = R.color.record_background;
}
