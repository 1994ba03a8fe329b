package webhost

import android.app.Activity
import android.webkit.JavascriptInterface
import app.webview.WebViewCallback
import com.google.gson.Gson
import webview.JsBridge
import webview.MenuJson
import webview.OptionButton

/**
 * The page script's "miWearNative" object. Page calls arrive on the WebView's bridge thread and
 * are passed to the host on the main thread; JSON arguments are read with Gson.
 */
class JsBridgeImpl(
    private val host: HealthWebHost,
    private val activity: Activity,
    private val callback: WebViewCallback
) : JsBridge {

    override val name = "miWearNative"

    private val gson = Gson()

    private fun post(action: () -> Unit) {
        if (!callback.isFinishing2()) activity.runOnUiThread(action)
    }

    @JavascriptInterface
    fun setResult(result: Boolean) = post { host.onResult(result) }

    @JavascriptInterface
    fun setOptionButton(json: String?) {
        val optionButton = gson.fromJson(json, OptionButton::class.java) ?: return
        post { host.showOptionButton(optionButton) }
    }

    @JavascriptInterface
    fun setMenu(json: String?) {
        val menuJson = gson.fromJson(json, MenuJson::class.java) ?: return
        post { host.onMenuJson(menuJson) }
    }

    @JavascriptInterface
    fun selectOption(json: String?) {
        val item = gson.fromJson(json, OptionButton.Item::class.java)
        post { host.handleOptionSelected(item) }
    }

    @JavascriptInterface
    fun setNativeHeader(nativeHeader: String?) = post { host.applyNativeHeader(nativeHeader) }
}
