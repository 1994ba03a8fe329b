/*
 * Style resource id of the web view's transparent-title theme.
 */
package webview;

import com.mi.healthresearch.R;

public final class ThemeIds {
    public static final int a = R.style.WebViewTransparentTitle;
}
