/*
 * Layout ids for the web view's title end, its menu and one menu item.
 */
package app.webview;

import com.mi.healthresearch.R;

public final class WebResourceIds {
    public static final int e = R.layout.webview_title_end;
    public static final int menuLayout = R.layout.webview_menu;
    public static final int menuItemLayout = R.layout.webview_menu_item;
}
