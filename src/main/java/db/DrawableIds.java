/*
 * Drawable ids for expandable record groups, each under a role name and under its resource name:
 * the arrows for collapsed and expanded state, HEADER_BACKGROUND and HEADER_BACKGROUND_EXPANDED
 * for the group header, and CHILD_BACKGROUND, the same drawable as bg_record_last.
 */
package db;

import com.mi.healthresearch.R;

public final class DrawableIds {
    public static final int ARROW_COLLAPSED = R.drawable.ic_arrow_collapsed;
    public static final int ARROW_EXPANDED = R.drawable.ic_arrow_expanded;
    public static final int CHILD_BACKGROUND = R.drawable.bg_record_last;
    public static final int HEADER_BACKGROUND = R.drawable.bg_group_collapsed;
    public static final int HEADER_BACKGROUND_EXPANDED = R.drawable.bg_group_expanded;
    public static final int bg_group_collapsed = R.drawable.bg_group_collapsed;
    public static final int bg_group_expanded = R.drawable.bg_group_expanded;
    public static final int bg_record_last = R.drawable.bg_record_last;
    public static final int ic_arrow_collapsed = R.drawable.ic_arrow_collapsed;
    public static final int ic_arrow_expanded = R.drawable.ic_arrow_expanded;
}
