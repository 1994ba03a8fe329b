/*
 * View id of the text inside a web view menu item.
 */
package app.webview;

import com.mi.healthresearch.R;

public final class SelectionData {
    public static final int menuItemText = R.id.webview_menu_item_text;
}
