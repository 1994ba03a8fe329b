/*
 * Color ids for the web view title: transparent and the default.
 */
package webview;

import com.mi.healthresearch.R;

public final class TitleStyle {
    public static final int a = R.color.webview_title_transparent;
    public static final int c = R.color.default_title_color;
}
