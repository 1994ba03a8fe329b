/*
 * Parses a page description from JSON with Gson and stops early when the input is null, Gson
 * yields null, or targetPage is absent.
 */
package app.webview

import android.content.Context
import android.os.Bundle
import app.log.AppLogger
import com.google.gson.Gson
import com.xiaomi.fitness.webview.bean.PageData

object WebPageRouter {
    fun gotoPage(context: Context, pageDataJSON: String?) {
        AppLogger.logVerbose("WebPageUtil", "gotoPage $pageDataJSON")

        pageDataJSON ?: return
        // Gson returns null for empty input, but malformed JSON throws, and nothing here catches
        // it.
        val pageData = Gson().fromJson(pageDataJSON, PageData::class.java) ?: return
        pageData.targetPage ?: return
        val bundle = Bundle()
    }
}
