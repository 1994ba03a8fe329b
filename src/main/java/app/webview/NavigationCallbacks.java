/*
 * Drawable ids for the web view menu: the menu and divider backgrounds and the item backgrounds.
 */
package app.webview;

import com.mi.healthresearch.R;

public final class NavigationCallbacks {
    public static final int menuBackground = R.drawable.webview_menu_background;
    public static final int menuDivider = R.drawable.webview_menu_divider;
    public static final int menuItemBackground = R.drawable.webview_menu_item_background;
    /**
     * The top and bottom item backgrounds use the same drawable as the other items.
     */
    public static final int menuItemTopBackground = R.drawable.webview_menu_item_background;
    public static final int menuItemBottomBackground = R.drawable.webview_menu_item_background;
}
