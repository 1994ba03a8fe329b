/*
 * Arrow and background drawable ids for a header in its collapsed and expanded states; the private
 * constructor keeps the class from being instantiated.
 */
package db;

import com.mi.healthresearch.R;

public final class HeaderRes {
    public static final int collapsedArrow = R.drawable.collapsed_arrow;
    public static final int collapsedBackground = R.drawable.collapsed_background;
    public static final int expandedArrow = R.drawable.expanded_arrow;
    public static final int expandedBackground = R.drawable.expanded_background;

    private HeaderRes() {
    }
}
