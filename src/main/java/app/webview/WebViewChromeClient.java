/*
 * Chrome client that passes page UI events to a WebViewCallback host it holds strongly: fullscreen
 * custom views, loading progress, page titles and file chooser requests. Progress and title
 * updates are dropped once the host reports that it is finishing. JavaScript alerts appear as
 * native dialogs.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.log.AppLogger;

public class WebViewChromeClient extends WebChromeClient {
    /**
     * Must not be null, because every callback calls it without a check.
     */
    public WebViewCallback host;

    public WebViewChromeClient(WebViewCallback host) {
        this.host = host;
    }

    @Override
    public void onHideCustomView() {
        // The host leaves fullscreen before the superclass handles the hide.
        host.setFullscreen(false, null);
        super.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The message is shown in a dialog, and the alert is confirmed when the dialog closes.
        new AlertDialog.Builder(view.getContext()).setMessage(message)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        result.confirm();
                    }
                }).show();
        // Returning true tells the web view that the alert is handled here, so the page waits
        // until result.confirm() runs.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (host.isFinishing2()) {
            return;
        }

        host.onProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        if (host.isFinishing2()) {
            return;
        }

        AppLogger.logDebugDefault("|WEBVIEW|onReceivedTitle:" + title);

        host.setTitle2(title);
    }

    @Override
    public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        AppLogger.logDebugDefault("|WEBVIEW|onShowCustomView");
        // The host gets the custom view to show in fullscreen before the superclass call.
        host.setFullscreen(true, view);
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Requests with capture enabled go to the camera chooser and all others go to the file
        // chooser. Returning true means the host now owns filePathCallback and must answer it.
        if (fileChooserParams.isCaptureEnabled()) {
            AppLogger.logDebugDefault("|WEBVIEW| isCaptureEnabled");
            host.openCameraChooser(filePathCallback);
        } else {
            host.showFileChooser(filePathCallback);
        }
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        return super.onConsoleMessage(consoleMessage);
    }
}
