/*
 * String ids of the web view's share texts, under single-letter names.
 */
package webview;

import com.mi.healthresearch.R;

public final class ShareStrings {
    public static final int f = R.string.webview_share_more;
    public static final int g = R.string.webview_share_action;
}
