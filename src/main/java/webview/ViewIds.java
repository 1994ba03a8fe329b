/*
 * View ids of the web view screen's primary and secondary buttons and its title layout.
 */
package webview;

import com.mi.healthresearch.R;

public final class ViewIds {
    public static final int d = R.id.webview_primary_button;
    public static final int g = R.id.webview_secondary_button;
    public static final int h = R.id.webview_title_layout;
}
