/*
 * Starts a web page activity from the application context, passing the URL, title and title-bar
 * settings as Intent extras. The two functions put identical extras and differ only in the
 * activity opened when sharing is off.
 */
package app.webview

import android.content.Intent
import app.log.AppLogger
import app.process.getApplication
import com.mi.healthresearch.R
import com.xiaomi.fitness.webview.WebViewActivity
import com.xiaomi.fitness.webview.healthwebview.HealthWebViewActivity
import com.xiaomi.fitness.webview.healthwebview.BelvaViaWebActivity

/**
 * Defaults show and collapse the title bar, use the default title colour, and leave sharing off.
 */
fun openHealthOrSleepWebView(
    url: String, title: String? = null, isTitleBarShow: Boolean = true,
    isCollapseTitle: Boolean = true,
    isTitleColorShow: Int? = R.color.default_title_color,
    shouldShowShare: Boolean = false,
    isSingleTitleBarShow: Boolean? = null
) {
    AppLogger.logDebugDefault("webview url = $url , title = $title")
    // With shouldShowShare true this opens HealthWebViewActivity. Otherwise it opens
    // BelvaViaWebActivity.
    Intent(getApplication(), if (shouldShowShare) HealthWebViewActivity::class.java else BelvaViaWebActivity::class.java).apply {
        putExtra("Title", title)
        putExtra("collapse_title", isCollapseTitle)
        putExtra("is_title_color_show", isTitleColorShow)
        putExtra("is_title_bar_show", isTitleBarShow)
        putExtra("URL", url)
        // The extra is added only when non-null, so the receiving activity can tell an absent
        // setting from an explicit false.
        isSingleTitleBarShow?.run { putExtra("is_single_title_bar_show", isSingleTitleBarShow) }

        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }.apply {

        getApplication().startActivity(this)
    }
}




/**
 * Same extras and defaults as openHealthOrSleepWebView, but with sharing off it opens
 * WebViewActivity instead.
 */
fun openWebView(
    url: String, title: String? = null, isTitleBarShow: Boolean = true,
    isCollapseTitle: Boolean = true,
    isTitleColorShow: Int? = R.color.default_title_color,
    shouldShowShare: Boolean = false,
    isSingleTitleBarShow: Boolean? = null
) {
    AppLogger.logDebugDefault("webview url = $url , title = $title")
    Intent(getApplication(), if (shouldShowShare) HealthWebViewActivity::class.java else WebViewActivity::class.java).apply {
        putExtra("Title", title)
        putExtra("collapse_title", isCollapseTitle)
        putExtra("is_title_color_show", isTitleColorShow)
        putExtra("is_title_bar_show", isTitleBarShow)
        putExtra("URL", url)
        isSingleTitleBarShow?.run { putExtra("is_single_title_bar_show", isSingleTitleBarShow) }

        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }.apply {
        getApplication().startActivity(this)
    }
}
