/*
 * Builds a popup of page options next to an anchor view and links menu and share actions to
 * JavaScript on the page. Item clicks are reported back to the page through a dispatchEvent bridge
 * call. Share actions either share the page's own title and URL or ask the page for share data and
 * send it as a plain-text ACTION_SEND chooser. The web view and host activity are held through
 * weak references, and the page's share result is posted to a main-looper handler before sharing
 * runs.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xiaomi.fitness.webview.CustomWebView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.log.AppLogger;

import app.base2.BaseActivity;

import app.util2.ToastUtils;

import app.util2.AppUtil;

import app.util2.JsonUtil;

import permission2.PermissionsUtil;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;

import webview.OptionButton;

public class WebViewShareMenu {
    /**
     * Page event templates; %d takes the menu item's index, so index 2 produces {index: 2}.
     */
    public final String popMenuJs = "window.miWear.dispatchEvent('popMenuClick',{index: %d})";
    public final String optionButtonJs = "window.miWear.dispatchEvent('optionButtonClick',{index: %d})";
    public final String shareDataJs = "window.miWear.getShareData()";
    /**
     * Evaluates to false when the page exposes the bridge's getShareData and to true otherwise, so
     * a true result marks a third-party page.
     */
    public final String thirdPartyCheckJs = "javascript:(function isThirdPartyUrl(){if(typeof(window.miWear)!='undefined' && typeof(window.miWear.getShareData)!='undefined' ){ return false; }else{ return true;}})()";
    public final String machineGuideJs = "window.miWear.dispatchEvent('machine_guide_stepReady',{stepName: '%s'})";

    /**
     * Main-looper handler that runs share handling and page sharing on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public PopupWindow menuWindow;
    public WeakReference<WebView> webViewRef;
    public Context context;
    public WeakReference<BaseActivity> hostRef;
    /**
     * Width of the menu content, measured once after the first item is added and then reused for
     * divider widths and the horizontal popup offset; 0 means not yet measured.
     */
    public int menuWidth = 0;

    public WebViewShareMenu(WeakReference<BaseActivity> hostRef, WeakReference<WebView> webViewRef) {
        this.context = AppUtil.getApplication();
        this.webViewRef = webViewRef;
        this.hostRef = hostRef;
    }

    public static boolean onTouchIntercept(View view, MotionEvent event) {
        return false;
    }

    public static boolean checkDomain(String url) {
        if (!url.startsWith("https://")) {
            AppLogger.logVerbose("WebViewHelper", "checkDomain: schema error, url = " + url);
        }
        return false;
    }

    /**
     * Returns the named query parameter of an http or https URL, and an empty string for any other
     * scheme; a missing parameter yields null from Uri.getQueryParameter.
     */
    public static String getQueryParam(String url, String args) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "";
        } else {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter(args);
        }
    }

    public static void logMenuEvent(OptionButton.Item arg, String result) {
        AppLogger.logDebugDefault(String.format("%s menuEvent,index:%d result:%s", "|WEBVIEW|", arg.getIndex(), result));
    }

    public static void logOptionEvent(int index, String result) {
        AppLogger.logDebugDefault(String.format("%s menuEvent,index:%d result:%s", "|WEBVIEW|", index, result));
    }

    public final void shareOnDevice(float x, float y, boolean shareMine) {
        shareCurrentPage();
    }

    /**
     * The clicked view's tag holds the item that createMenuItem stored. A share item first asks
     * the page for share data, while any other item sets the web view's touch flag. In both cases
     * the page is then told which index was clicked, and the popup closes.
     */
    private void onMenuItemClick(View ctx, View view) {
        CustomWebView wv = (CustomWebView) getWebView();
        if (wv == null) {
            return;
        }

        OptionButton.Item arg = (OptionButton.Item) ctx.getTag();
        if ("share".equals(arg.getType())) {
            requestShareData(getWebView(),
                    arg.isThirdParty(),
                    0f,
                    100f,
                    true);
        } else {
            wv.setTouchFlag(true);
        }


        wv.evaluateJavascript(String.format("window.miWear.dispatchEvent('popMenuClick',{index: %d})", arg.getIndex()), (e) -> logMenuEvent(arg, e));
        menuWindow.dismiss();
    }

    public void requestShareData(WebView webView, boolean x, float snapLeft, float snapTop, boolean y) {
        // The page's result string, together with the passed flags, goes to postShare, which runs
        // handleShare later on the main looper.
        webView.evaluateJavascript("window.miWear.getShareData()", (e) -> postShare(x, snapLeft, snapTop, y, e));
    }

    private void shareCurrentPage() {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }

        String title = webView.getTitle();
        String url = webView.getUrl();
        // Shares the page's current title and URL, with the default content string from resources.
        shareToPlatform(title, AppUtil.getApplication().getResources().getString(WebViewStrings.shareDefaultContent), url, null, false);
    }

    private void onThirdPartyCheck(WebView webView, boolean shouldShareParam, boolean param2, int bCode, String result) {
        AppLogger.logDebugDefault("|WEBVIEW|" + result);
        // A result of exactly "true" means the page lacks the share bridge, so the page itself is
        // shared on the main thread. Otherwise the page is asked for share data and told that
        // option index bCode was clicked.
        if (result != null && result.equals("true")) {
            handler.post(() -> shareCurrentPage());
            return;
        }

        requestShareData(webView, shouldShareParam, 0f, 100f, param2);
        dispatchOptionClick(bCode);
    }

    public final void shareToPlatform(String title, String content, String link, String avatar, boolean local) {
        Activity activity = hostRef.get();
        if (activity == null) {
            return;
        }

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content == null || content.isEmpty() ? link : content + "\n" + link);
        activity.startActivity(Intent.createChooser(send, title));
    }

    private void handleShare(boolean param1, float param2, float param3, boolean param4, String data) {
        // With param1 set, the device share runs directly on API 29 and above or when
        // PermissionsUtil reports no denied write-storage permission; otherwise the permission is
        // requested and nothing is shared in this call. With param1 clear, data is parsed as
        // ShareData JSON, and a null parse result shows an error toast instead of sharing.
        if (param1) {
            if (Build.VERSION.SDK_INT >= 29 || !PermissionsUtil.INSTANCE.hasDeniedPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                this.shareOnDevice(param2, param3, param4);
            } else {
                Activity activity = hostRef.get();
                if (activity == null) {
                    return;
                }

                PermissionsUtil.INSTANCE.requestPermissionsDefault(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        } else {
            ShareData ent = JsonUtil.fromJson(data, ShareData.class);
            AppLogger.logVerbose("WebViewHelper", "shareData " + data);
            if (ent == null) {
                ToastUtils.INSTANCE.showToastShort(AppUtil.getApplication(), context.getString(WebViewStrings.shareDataError));
            } else {
                this.shareToPlatform(ent.getTitle(), ent.getContent(), ent.getLink(), ent.getAvatar(), true);
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    public void showMenu(View anchor, List<OptionButton.Item> menuItems) {
        Context activity = getContext();
        if (activity == null) {
            return;
        }

        LinearLayout root;
        // The popup and its root layout are built once and reused; later calls only clear the old
        // items and add new ones.
        if (menuWindow == null) {
            root = (LinearLayout) LayoutInflater.from(activity).inflate(WebResourceIds.menuLayout, null);
            menuWindow = new PopupWindow(root, -2, -2, true);
            menuWindow.setTouchable(true);
            // The interceptor returns false, so every touch goes on to the popup's normal
            // handling.
            menuWindow.setTouchInterceptor((view, event) -> onTouchIntercept(view, event));
            menuWindow.setBackgroundDrawable(ContextCompat.getDrawable(
                    AppUtil.getApplication(), NavigationCallbacks.menuBackground));
        } else {
            root = (LinearLayout) menuWindow.getContentView();
            root.removeAllViews();
        }

        addMenuItems(activity, root, menuItems);
        int offsetY = activity.getResources().getDimensionPixelSize(DateFormatUtils.menuOffsetY);
        int offsetX = activity.getResources().getDimensionPixelSize(DateFormatUtils.menuOffsetX) + menuWidth;
        // The popup aligns to the anchor's end edge. It is shifted left by offsetX, which includes
        // menuWidth, and up by offsetY.
        PopupWindowCompat.showAsDropDown(menuWindow, anchor, -offsetX, -offsetY, Gravity.END | Gravity.BOTTOM);
    }

    /**
     * Adds each item, with a divider as wide as the menu between consecutive items, so n items get
     * n-1 dividers. While menuWidth is 0, the root is measured with zero specs right after the
     * first item is added, so that item alone fixes the width for every later menu.
     */
    public final void addMenuItems(Context context, LinearLayout root, List<OptionButton.Item> menuItems) {
        int size = menuItems.size();
        for (int i = 0; i < size; ++i) {
            View item = createMenuItem(context, i, size, menuItems.get(i));
            root.addView(item);

            if (menuWidth == 0) {
                root.measure(0, 0);
                menuWidth = root.getMeasuredWidth();
            }

            if (i < size - 1) {
                View divider = new View(context);
                divider.setBackgroundResource(NavigationCallbacks.menuDivider);
                divider.setLayoutParams(new ViewGroup.LayoutParams(menuWidth,
                        context.getResources().getDimensionPixelSize(DateFormatUtils.menuDividerHeight)));
                root.addView(divider);
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "InflateParams", "DefaultLocale"})
    public final View createMenuItem(Context context, int index, int total, OptionButton.Item menuItem) {
        View item = LayoutInflater.from(context).inflate(WebResourceIds.menuItemLayout, null);
        TextView text = (TextView) item.findViewById(SelectionData.menuItemText);
        text.setText(menuItem.getTitle());

        // A single item uses the plain background. In longer lists the first and last items get
        // the top and bottom backgrounds and the middle ones the plain one; with three items,
        // indices 0, 1 and 2 get top, plain and bottom.
        if (total == 1) {
            item.setBackgroundResource(NavigationCallbacks.menuItemBackground);
        } else if (index == 0) {
            item.setBackgroundResource(NavigationCallbacks.menuItemTopBackground);
        } else if (index == total - 1) {
            item.setBackgroundResource(NavigationCallbacks.menuItemBottomBackground);
        } else {
            item.setBackgroundResource(NavigationCallbacks.menuItemBackground);
        }

        // The item's index is overwritten with its position in this list, and the item is stored
        // in the view tag for onMenuItemClick to read.
        menuItem.setIndex(index);
        item.setTag(menuItem);
        item.setOnClickListener((v) -> this.onMenuItemClick(item, v));
        return item;
    }

    public final Context getContext() {
        // The host activity serves as context; once it is collected this returns null, and
        // showMenu does nothing.
        return hostRef != null ? hostRef.get() : null;
    }

    public final WebView getWebView() {
        return webViewRef != null ? webViewRef.get() : null;
    }

    //可以被外部引用
    @SuppressLint("DefaultLocale")
    public void checkThirdParty(int bCode, boolean a, boolean b) {
        // First checks whether the page exposes the share bridge; onThirdPartyCheck then chooses
        // between sharing the page itself and asking the page for data.
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }

        webView.evaluateJavascript(thirdPartyCheckJs, (result) ->
                onThirdPartyCheck(webView, a, b, bCode, result));
    }

    public void dispatchOptionClick(int index) {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Tells the page that the option button at index was clicked and logs the page's reply.
        webView.evaluateJavascript(
                String.format(optionButtonJs, index),
                (e) -> logOptionEvent(index, e));
    }

    private void postShare(boolean param1, float param2, float param3, boolean param4, String data) {

        // handleShare runs later on the main looper, so the log line below is written before the
        // share takes place.
        handler.post(() -> handleShare(param1, param2, param3, param4, data));
        AppLogger.logDebugDefault("|WEBVIEW|share:" + data);
    }
}
