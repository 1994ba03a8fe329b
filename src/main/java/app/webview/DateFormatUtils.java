/*
 * Dimension ids for the web view menu: its x and y offsets and its divider height.
 */
package app.webview;

import com.mi.healthresearch.R;

public final class DateFormatUtils {
    public static final int menuOffsetY = R.dimen.webview_menu_offset_y;
    public static final int menuOffsetX = R.dimen.webview_menu_offset_x;
    public static final int menuDividerHeight = R.dimen.webview_menu_divider_height;
}
