/*
 * String resource ids for the records action bar subtitle and the header title.
 */
package db;

import com.mi.healthresearch.R;

public final class StringIds {
    public static final int ACTION_BAR_SUBTITLE = R.string.records_subtitle;
    public static final int record_header_title = R.string.record_header_title;
}
