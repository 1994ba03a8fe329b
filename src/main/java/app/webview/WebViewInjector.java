package app.webview;

import com.xiaomi.fitness.webview.WebViewActivity;

/**
 * The object returned by generatedComponent() is cast to this to inject a WebViewActivity.
 */
public interface WebViewInjector {
    void injectActivity(WebViewActivity activity);
}
