/*
 * String ids for the web view's SSL warning dialog and for sharing a page.
 */
package app.webview;

import com.mi.healthresearch.R;

public final class WebViewStrings {
    public static final int sslDialogTitle = R.string.webview_ssl_title;
    public static final int sslDialogMessage = R.string.webview_ssl_message;
    public static final int sslDialogPositive = R.string.webview_ssl_continue;
    /**
     * The negative button reuses the app-wide cancel string.
     */
    public static final int sslDialogNegative = R.string.cancel;
    public static final int shareDefaultContent = R.string.webview_share_default_content;
    /**
     * Text shown when a page's share data cannot be used.
     */
    public static final int shareDataError = R.string.webview_share_data_error;
}
