/*
 * Hosts a web page in a titled activity and mirrors the page's option buttons into two native
 * title-bar icons. onCreate reads intent extras and URL query parameters, builds the
 * WebViewShareMenu helper and wires the click listeners. showOptionButton decides which icon shows
 * the share item and stores that item in the view's tag; it is cached per page URL and replayed by
 * autoLoginWith. Clicks read those tags back and route them through handleOptionItem or the
 * helper's requestShareData. The helper is used with !!, so the option and click paths rely on
 * onCreate having run first.
 */
package com.xiaomi.fitness.webview.healthwebview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import app.log.AppLogger

import app.util2.StatusBarUtils

import webview.ShareIcons
import webview.ShareStrings
import webview.TitleStyle
import webview.ThemeIds
import webview.ViewIds
import app.webview.WebResourceIds
import app.webview.WebViewShareMenu
import webview.OptionButton
import webview.MenuJson
import webview.JsBridge

import permission2.PermissionsUtil

import webhost.HealthWebHost
import webhost.JsBridgeImpl

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class HealthWebViewActivity : BaseTitleWebViewActivity(),HealthWebHost {

    //是否需要分享功能
    var shareEnabled = false

    /**
     * Created in onCreate and dereferenced with !! everywhere, so any option or share call made
     * before onCreate throws.
     */
    var jsBridge: WebViewShareMenu? = null

    //native支持的ui
    var nativeHeader: String? = null

    //标题右侧按钮
    var secondaryButton: ImageView? = null

    //三个点按钮
    var primaryButton: ImageView? = null
    var titleLayout: LinearLayout? = null

    var createTime = 0L
    var destroyTime = 0L
    /**
     * Last item passed to showShareButton; the secondary button's click listener shares using this
     * item's isThirdParty flag.
     */
    var shareItem: OptionButton.Item? = null
    val shareAction = "share"
    val isFromSchemaExtra = "is_from_schema"

    /**
     * Read from the is_from_schema extra; when true, callSuperBackPressed swallows the back press.
     */
    var fromSchema = false
    var singleTitleBar = false
    /**
     * Option buttons cached by page URL, so autoLoginWith can restore the right icons when that
     * URL loads again.
     */
    val optionButtons = mutableMapOf<String, OptionButton>()
    val backMainTabAction: String? = "back_main_tab"

    override fun createJsBridge(): JsBridge {
        return JsBridgeImpl(this, this, this)
    }

    /**
     * Only an exact, case-sensitive share=on query value enables sharing: ?share=on gives true,
     * while ?share=ON or a missing parameter gives false.
     */
    fun parseShareFlag(url: String) {
        val uri: Uri? = Uri.parse(url)
        if (uri != null) {
            val flag = uri.getQueryParameter("share")
            if (flag != null && flag == "on") {
                shareEnabled = true
                return
            }
        }
        shareEnabled = false
    }

    open fun finishWithResult(result: Boolean) {
        val intent = Intent()
        intent.putExtra("result", result)
        AppLogger.logDebug("|WEBVIEW|", "result IS $result")
        // The caller receives result code 100 with the boolean in the result extra, and then the
        // activity closes.
        this.setResult(100, intent)
        this.finish()
    }

    override fun onResult(result: Boolean?) {
        // A null result throws at !! before any result is set.
        finishWithResult(result!!)
    }

    override fun callSuperBackPressed() {
        if (fromSchema) {
            return
        }
        super.callSuperBackPressed()
    }

    fun setTitleTransparent(transparent: Boolean) {}

    override fun onMenuJson(menuJson: MenuJson) {}

    /**
     * Hidden items are ignored. Share items go through checkThirdParty; any other type marks the
     * web view as touched and reports the item's index back to the page, using the index assigned
     * in showOptionButton.
     */
    fun handleOptionItem(item: OptionButton.Item) {
        if (item.isHidden) {
            return
        }
        if (item.type == shareAction) {
            jsBridge!!.checkThirdParty(item.index, item.isThirdParty, true)
        } else {
            webView.setTouchFlag(true)
            jsBridge!!.dispatchOptionClick(item.index)
        }
    }

    override fun handleOptionSelected(item: OptionButton.Item?) {
        // Forwards the chosen item's start value, end value and source flag; a null item throws at
        // !!.
        jsBridge!!.requestShareData(
            webView,
            item!!.isThirdParty,
            item.getStartValue(),
            item.getEndValue(),
            item.isFromShare
        )
    }

    fun showShareButton(item: OptionButton.Item?) {
        AppLogger.logVerbose("|WEBVIEW|", "showShareButton $item")
        shareItem = item
        val iconRes = if (item!!.isHidden) ShareIcons.b else ShareIcons.c
        // A tagged primary button takes the share icon, and otherwise the secondary button does;
        // the tag keeps the item for the click listeners. showOptionButton clears the primary tag
        // just before calling here, so on that path the primary branch is never taken.
        if (primaryButton?.tag != null) {
            primaryButton?.setImageDrawable(getDrawable(iconRes))
            primaryButton?.contentDescription = getString(ShareStrings.f)
            primaryButton?.visibility = View.VISIBLE
            primaryButton?.tag = item
        } else if (!singleTitleBar) {
            secondaryButton?.setImageDrawable(getDrawable(iconRes))
            secondaryButton?.contentDescription = getString(ShareStrings.g)
            secondaryButton?.visibility = View.VISIBLE
            secondaryButton?.tag = item
        } else {
            // With a single title bar, the icon also depends on isLightStatusBar, and the primary
            // button is hidden so only one icon shows.
            val iconRes = if (item.isHidden) ShareIcons.b else if (isLightStatusBar) ShareIcons.c else ShareIcons.d
            primaryButton?.visibility = View.GONE
            secondaryButton?.setImageDrawable(getDrawable(iconRes))
            secondaryButton?.invalidate()
            secondaryButton?.visibility = View.VISIBLE
            secondaryButton?.contentDescription = getString(ShareStrings.g)
            secondaryButton?.tag = item
        }
    }

    override fun showOptionButton(optionButton: OptionButton) {
        AppLogger.logVerbose("|WEBVIEW|", "showOptionButton $optionButton")
        // The button is cached before the empty check, so an empty list is remembered too and
        // hides both buttons when replayed.
        pageUrl?.let { optionButtons[it] = optionButton }
        val items: List<OptionButton.Item?> = optionButton.items
        if (items.size == 0) {
            primaryButton?.visibility = View.GONE
            secondaryButton?.visibility = View.GONE
            return
        }
        primaryButton?.visibility = View.GONE
        primaryButton?.tag = null
        // The secondary button is reset only when it holds an item, so any other tag it carries is
        // left alone.
        if (secondaryButton?.tag is OptionButton.Item) {
            secondaryButton?.visibility = View.GONE
            secondaryButton?.tag = null
        }
        for (i in items.indices) {
            val item = items[i]
            if (item == null || item.getType() == null) {
                continue
            }
            // The index is the position in the full list, set before the hidden check: for [hidden
            // A, share B], A gets 0 and B gets 1, and only B is shown.
            item.index = i
            if (item.isHidden) {
                continue
            }
            if (item.getType() == shareAction) {
                showShareButton(item)
            }
        }
    }

    override fun autoLoginWith(url: String) {
        super.autoLoginWith(url)
        // A URL with no cached option button hides both icons instead of keeping the previous
        // page's.
        val optionButton = optionButtons[url]
        if (optionButton == null) {
            primaryButton?.visibility = View.GONE
            secondaryButton?.visibility = View.GONE
        } else {
            showOptionButton(optionButton)
            AppLogger.logVerbose("|WEBVIEW|", "loadUrl update optionButton")
        }
    }

    fun clearTitleBar() {}

    override fun applyNativeHeader(nativeHeader: String?) {
        //native支持的ui样式
        if (TextUtils.isEmpty(nativeHeader)) {
            return
        }
        // Values other than none, block and transparent leave the title bar unchanged.
        when (nativeHeader) {
            "none" -> {
                setShowTitleBar(false)
                secondaryButton?.visibility = View.GONE
                clearTitleBar()
                setTitleTransparent(false)
            }

            "block" -> {
                setShowTitleBar(true)
                secondaryButton?.contentDescription = getString(ShareStrings.g)
                secondaryButton?.visibility = View.VISIBLE
                setTitleTransparent(false)
            }

            "transparent" -> {
                setShowTitleBar(true)
                secondaryButton?.contentDescription = getString(ShareStrings.g)
                secondaryButton?.visibility = View.VISIBLE
                setTitleTransparent(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        createTime = System.currentTimeMillis()
        // The title style defaults to TitleStyle.c. Only TitleStyle.a changes the theme, and it is
        // set before super.onCreate runs.
        val titleType = intent.getIntExtra("is_title_color_show", TitleStyle.c)
        if (titleType == TitleStyle.a) {
            setTheme(ThemeIds.a)
        }
        super.onCreate(savedInstanceState)
        // Inflated without a parent and handed to setEndView; the buttons are looked up on this
        // view.
        val contentView: View = LayoutInflater.from(this)
            .inflate(WebResourceIds.e, null)
        secondaryButton = contentView.findViewById(ViewIds.g)
        primaryButton = contentView.findViewById(ViewIds.d)
        titleLayout = contentView.findViewById(ViewIds.h)
        setEndView(contentView)
        if (titleType == TitleStyle.a) {
            setActionBarBackgroundColorRes(titleType)
            contentView.setBackground(getDrawable(TitleStyle.a))
            StatusBarUtils.setNavigationBarColor(this, TitleStyle.a)
        } else {
            setActionBarBackgroundColorRes(TitleStyle.c)
        }
        fromSchema = intent.getBooleanExtra(isFromSchemaExtra, false)
        singleTitleBar = intent.getBooleanExtra("is_single_title_bar_show", false)
        // The share flag and native_header both come from pageUrl; if pageUrl is null, sharing
        // stays off.
        pageUrl?.let { parseShareFlag(it) }
        // The helper holds the activity and the web view only through weak references.
        jsBridge = WebViewShareMenu(WeakReference(this), WeakReference(webView))
        nativeHeader = WebViewShareMenu.getQueryParam(pageUrl, "native_header")
        if (!TextUtils.isEmpty(nativeHeader)) {
            applyNativeHeader(nativeHeader)
        }
        // Shares with a fixed 0 to 100 range and fromShare set to true; until showShareButton has
        // run, a click only logs.
        secondaryButton?.setOnClickListener { _: View? ->
            if (shareItem == null) {
                AppLogger.logInfo("|WEBVIEW|", "share click item null")
                return@setOnClickListener
            }
            jsBridge!!.requestShareData(
                webView,
                shareItem!!.isThirdParty,
                0f,
                100f,
                true
            )
        }

        //处理三个点打开的列表
        primaryButton?.setOnClickListener { _: View? ->
            val tag = primaryButton?.tag ?: return@setOnClickListener
            // The tag is either a single item, routed like a menu entry, or a list of items shown
            // as a menu anchored on contentView; a null tag does nothing.
            if (tag is OptionButton.Item) {
                handleOptionItem(tag)
            } else {
                val options: List<OptionButton.Item>? = primaryButton?.tag as List<OptionButton.Item>?
                if (options != null) {
                    jsBridge!!.showMenu(contentView, options)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyTime = System.currentTimeMillis()
        val useTime: Long = destroyTime - createTime
        TimeUnit.MILLISECONDS.toSeconds(useTime)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 is handled, and only when some permission was not granted; the
        // result then goes to PermissionsUtil with false as the last argument.
        if (requestCode == 1000) {
            if (!PermissionsUtil.isAllGranted(requestCode, grantResults)) {
                PermissionsUtil.onRequestPermissionsResult(
                    this,
                    requestCode,
                    permissions,
                    grantResults,
                    false
                )
            }
        }
    }

}
