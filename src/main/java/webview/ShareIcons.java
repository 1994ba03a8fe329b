/*
 * Drawable ids of the web view's share icons under single-letter field names.
 */
package webview;

import com.mi.healthresearch.R;

public final class ShareIcons {
    public static final int b = R.drawable.webview_share_hidden;
    public static final int c = R.drawable.webview_share;
    public static final int d = R.drawable.webview_share_light;
}
