/*
 * Web view client that sends link navigation, load errors, SSL errors and login requests back to a
 * host reached through a weak reference, so the client does not keep the host alive. Navigation
 * goes through handleUri, which opens file downloads and non-web schemes in outside apps and
 * parses a logoff result page. Main-frame errors set loadFailed and clear loading, and
 * consumeLoadingFlag later reads and resets that state. Login requests are capped at maxRetryCount
 * and run as an Rx subscription whose token reaches host.autoLoginWith on the main thread.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timepicker.BaseDialogFragment;
import timepicker.DialogCallback;

import app.log.AppLogger;

import app.util2.AppUtil;

public class CustomWebViewClient extends WebViewClient {
    /**
     * Last zoom level reported by onScaleChanged; starts at 1.0 until the web view reports a
     * change.
     */
    public float pageScale = 1.0F;
    public Disposable loginSubscription;
    /**
     * loading and loadFailed are written by onLoadFailed and the error callbacks, and read and
     * reset together by consumeLoadingFlag.
     */
    public boolean loading = false;
    public boolean loadFailed = false;
    /**
     * Cap for retryCount: once retryCount reaches it, onReceivedLoginRequest stops starting
     * logins. Nothing in this class resets retryCount, so with the default of 20 at most 20 logins
     * start over the client's lifetime.
     */
    public int maxRetryCount = 20;
    public int retryCount = 0;

    public Context appContext;
    public BaseDialogFragment sslDialog;
    public WeakReference<WebViewCallback> hostRef;

    public CustomWebViewClient(WeakReference<WebViewCallback> hostRef) {
        // Application context rather than the host, so openExternal can start activities without
        // holding an activity; this is also why it adds FLAG_ACTIVITY_NEW_TASK.
        this.appContext = AppUtil.getApplication().getApplicationContext();
        this.hostRef = hostRef;
    }

    public static void onSubscribe(ObservableEmitter<String> emitter) {
    }

    public static void logError(Throwable throwable) {
        AppLogger.logVerboseDefault("|WEBVIEW|" + throwable.getMessage());
    }

    private void autoLogin(String token) {
        // If the host has been collected, the received token is dropped.
        WebViewCallback host = getHost();
        if (host != null) {
            AppLogger.logDebug("WebViewClient", "autoLogin serviceToken received");

            host.autoLoginWith(token);
        }
    }

    public final void requestLogin(Context context, String serialId) {
        // The earlier subscription is handed to closeQuietly before the field is overwritten, so
        // its reference is not lost while a new login starts.
        CoreUtils.closeQuietly(loginSubscription);
        // Work subscribes on the io scheduler and results arrive on the main thread, where
        // autoLogin touches the host; errors are only logged.
        loginSubscription = Observable.create(CustomWebViewClient::onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::autoLogin, CustomWebViewClient::logError);
    }

    /**
     * Reads the code query parameter. Code 0 finishes the host with an Intent that carries the
     * message parameter under MESSAGE, any other number calls onLogoffSuccess, and a missing or
     * non-numeric code does nothing. It returns true in every case, so the web view never loads
     * the logoff URL itself. Example: ?code=0&message=x yields the extra MESSAGE=x, and ?code=1
     * yields onLogoffSuccess.
     */
    public final boolean handleLogoffResult(Uri uri) {
        String code = uri.getQueryParameter("code");
        if (code != null) {
            int value;
            try {
                value = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                return true;
            }
            if (value == 0) {
                String reason = uri.getQueryParameter("message");
                WebViewCallback host = this.getHost();
                if (host != null) {
                    Intent result = new Intent();
                    result.putExtra("MESSAGE", reason);
                    host.finishWithResult(result);
                }
            } else {
                WebViewCallback host = getHost();
                if (host != null) {
                    host.onLogoffSuccess();
                }
            }
        }

        return true;
    }

    /**
     * Marks the load failed and not loading, then calls onLoginFailed on the host. It runs for
     * main-frame 404 and 500 responses and when proceeding past an SSL error throws.
     */
    public final void onLoadFailed() {
        WebViewCallback host = getHost();
        loadFailed = true;
        loading = false;
        if (host != null) {
            host.onLoginFailed();
        }
    }

    public final boolean handleUri(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && !TextUtils.isEmpty(scheme)) {
            //截获apk下载
            String file = uri.getPath();
            if (file != null && (file.endsWith(".apk") || file.endsWith(".APK") || file.endsWith(".pdf"))) {
                openExternal(uri);
                return true;
            }

            if ("http".equals(scheme) || "https".equals(scheme)) {
                // Only this exact path is intercepted; other http and https pages fall through to
                // the false return below.
                if ("/healthapp/privacy/logoff_service".equals(uri.getPath())) {
                    return this.handleLogoffResult(uri);
                }
            } else {
                if ("market".equals(scheme)) {
                    uri.getQueryParameter("id");
                    return true;
                }

                openExternal(uri);
                return true;
            }
        }

        return false;
    }

    public void cancelLogin() {
        CoreUtils.closeQuietly(loginSubscription);
    }

    public WebViewCallback getHost() {
        // Gives null when no reference was given or the host has been collected; each caller here
        // checks for null, and the instanceof test in showSslDialog also rejects null.
        return hostRef != null ? hostRef.get() : null;
    }

    public void openExternal(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity is checked first so that a URI no installed app can handle is only
        // logged, instead of startActivity failing; the new-task flag is needed because an
        // application context starts the activity.
        if (intent.resolveActivity(appContext.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } else {
            AppLogger.logVerbose("WebViewClient", "cannot find page");
        }
    }

    /**
     * Returns true and sets loading when the last load did not fail, or returns false and leaves
     * loading false after a failure. Either way loadFailed is cleared. Example: after a main-frame
     * onReceivedError the first call returns false and the next call returns true.
     */
    public boolean consumeLoadingFlag() {
        boolean ret = !loadFailed ? true : false;
        loading = ret;
        loadFailed = false;
        return ret;
    }

    @Override
    public void onPageStarted(WebView view, String str, Bitmap icon) {
        super.onPageStarted(view, str, icon);
        Log.e("CustomWebViewClient", "onPageStarted: " + str);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        AppLogger.logDebugDefault("|WEBVIEW|onReceivedHttpAuthRequest");
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        // Every HTTP error is logged, subresources included, before the main-frame filter below.
        int statusCode = errorResponse.getStatusCode();
        AppLogger.logVerboseDefault(String.format("%s onReceivedHttpError,statusCode:%d", "|WEBVIEW|", statusCode));
        // Only 404 and 500 of the main frame mark the load failed, as in onReceivedError.
        if (request.isForMainFrame() && (HttpURLConnection.HTTP_NOT_FOUND == statusCode || HttpURLConnection.HTTP_INTERNAL_ERROR == statusCode)) {
            onLoadFailed();
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String loginType, String permissionsString, String argument) {
        super.onReceivedLoginRequest(view, loginType, permissionsString, argument);

        String serialId = "weblogin:" + argument;
        // Further login requests are ignored once the cap is reached; with the default of 20, the
        // 21st request returns here without starting a login.
        if (retryCount >= maxRetryCount) {
            return;
        }

        retryCount++;
        requestLogin(this.appContext, serialId);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The user decides through a dialog. super is not called because the default WebViewClient
        // handling cancels the load.
        showSslDialog(handler);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        pageScale = newScale;
    }

    /**
     * Continues the load past the SSL error. If proceed throws, the load is marked failed through
     * onLoadFailed and the stack trace is logged.
     */
    public final void proceedSsl(SslErrorHandler handler) {
        try {
            handler.proceed();
            AppLogger.logVerboseDefault(String.format("%s onReceivedSslError", "|WEBVIEW|"));
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed();
            AppLogger.logVerboseDefault(String.format("%s,%s onReceivedSslError,exception:", "|WEBVIEW|", CoreUtils.getStackTraceString(e)));
        }
    }

    public final void showSslDialog(SslErrorHandler handler) {
        // A dialog still showing from an earlier error is dismissed first, so only one SSL dialog
        // is on screen.
        if (sslDialog != null && sslDialog.isShowing2()) {
            sslDialog.dismiss();
            sslDialog = null;
        }

        WebViewCallback callback = getHost();
        // The dialog needs a fragment manager, so a host that is missing or is not an Activity
        // cancels the request at once; the cast below also needs the host to be a
        // FragmentActivity.
        if (!(callback instanceof Activity)) {
            handler.cancel();
            return;
        }

        sslDialog = new BaseDialogFragment.Builder("ssl").setTitleRes(WebViewStrings.sslDialogTitle).setMessageRes(WebViewStrings.sslDialogMessage).setPositiveButtonRes(WebViewStrings.sslDialogPositive).setNegativeButtonRes(WebViewStrings.sslDialogNegative).create().addCallback(new DialogCallback() {
            @Override
            public void onButtonClick(String dialogId, DialogInterface dialog, int which) {
                // The positive button continues through proceedSsl and the negative button cancels
                // the load.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        proceedSsl(handler);
                        break;
                    }
                    case DialogInterface.BUTTON_NEGATIVE: {
                        handler.cancel();
                        break;
                    }
                }

            }
        });
        sslDialog.show(((androidx.fragment.app.FragmentActivity) callback).getSupportFragmentManager());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String str) {
        return super.shouldInterceptRequest(view, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String str) {
        // Both overloads log the URL and pass it to handleUri; a true result stops the web view
        // from loading it.
        AppLogger.logDebugDefault("|WEBVIEW|shouldOverrideUrlLoading:" + str);
        return this.handleUri(Uri.parse(str));
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        int errorCode = error.getErrorCode();
        AppLogger.logVerboseDefault(String.format("%s onReceivedError,errorCode:%d", "|WEBVIEW|", errorCode));
        // Subresource failures are only logged; only a main-frame failure changes the state and
        // the host's page.
        if (!request.isForMainFrame()) {
            return;
        }

        loadFailed = true;
        loading = false;
        // Codes -6 and -8 make the host call showLoadError, and any other main-frame code calls
        // showErrorPage; both paths have already marked the load failed.
        if (errorCode != -6 && errorCode != -8) {
            WebViewCallback host = getHost();
            if (host != null) {
                host.showErrorPage();
            }
        } else {
            WebViewCallback host = getHost();
            if (host != null) {
                host.showLoadError();
            }
        }

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AppLogger.logVerboseDefault("|WEBVIEW|" + "shouldOverrideUrlLoading:" + request.getUrl());
        return this.handleUri(request.getUrl());
    }


}
