/*
 * Callbacks a web view host implements so that the page clients can drive it: login, fullscreen
 * views, choosers, progress, title, logoff results and error pages.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

public interface WebViewCallback {
    void autoLoginWith(String token);

    void setFullscreen(boolean fullscreen, View view);

    void showFileChooser(ValueCallback<Uri[]> callback);

    void openCameraChooser(ValueCallback<Uri[]> callback);

    void onProgress(int progress);

    void onLoginFailed();

    void finishWithResult(Intent intent);

    void setTitle2(String title);

    void onLogoffSuccess();

    void onPageFinished();

    void showLoadError();

    void showErrorPage();

    /**
     * When this returns true, the chrome client skips progress and title updates.
     */
    boolean isFinishing2();
}
