/*
 * Supplies the fully qualified class name of the web view's view model.
 */
package app.webview;

public final class WebViewViewModelName {

    public static String getViewModelClassName() {
        return "com.xiaomi.fitness.webview.WebViewVM";
    }

}
