/*
 * Writes the account's service token and user id as cookies into the WebView CookieManager for a
 * fixed list of host domains. At the same time it builds a log line in which the token is masked.
 * plantCookies checks both values, calls setCookies for each host in turn, and logs the
 * accumulated text at the end.
 */
package app.webview

import account.token.AccessToken
import android.webkit.CookieManager
import app.log.AppLogger
import java.io.PrintWriter
import java.io.StringWriter

class WebCookieSetter {
    private val TAG: String = "WebCookie"
    var pendingToken: String? = null

    private fun getStackTraceString(e: Throwable): String? {
        var ret: String?
        try {
            val sw = StringWriter()
            val pw = PrintWriter(sw, true)
            e.printStackTrace(pw)
            pw.flush()
            sw.flush()
            ret = sw.toString()
        } catch (ex: Exception) {
            ret = ex.message
        }
        return ret
    }

    fun plantCookies(sid: String, accessToken: AccessToken?) {
        accessToken ?: return
        val cookie = StringBuilder()

        val token = accessToken.serviceToken
        val cid = accessToken.cUserId

        // The token value itself is masked so it never reaches the log.
        cookie.append("S_TOKEN").append(":").append(if (accessToken.serviceToken == null) "null" else "***").append("\r\n")
        cookie.append("\r\n")
        // If either value is missing, no cookie is written for any host and only the masked log
        // line is emitted.
        if (token == null || cid == null) {
            AppLogger.logDebugDefault("serviceToken == null , |COOKIE|${cookie.toString()}")
            return
        }

        // Each host receives the same two cookies, serviceToken and cUserId.
        val hosts = arrayOf(
            ".hlth.research.example",
            ".staging-hlth.research.example",
            ".pv-hlth.research.example",
            ".watch.iot.example",
            ".st-watch.iot.example"
        )
        hosts.forEach { host ->
            val cookies = listOf<String>(
                String.format("serviceToken=%s", token),
                String.format("cUserId=%s", cid)
            )
            cookie.append(host).append(":")
            cookie.append("serviceToken=***").append(",").append(String.format("cUserId=%s", cid)).append(",")
            // A failure on one host appends its stack trace to the log and the loop continues with
            // the remaining hosts.
            try {
                setCookies(
                    host,
                    cookies
                )
            } catch (e: Exception) {
                cookie.append("exception:").append(getStackTraceString(e))
                AppLogger.logDebugDefault("error , |COOKIE|${cookie.toString()}")
            }
        }

        // Runs after the loop whether or not any host threw.
        accessToken.userId = pendingToken
        AppLogger.logDebugDefault("|COOKIE|${cookie.append("plant cookie success\n")}")
    }

    private fun setCookies(host: String, cookies: List<String>?) {
        val instance = CookieManager.getInstance()
        // Cookie acceptance is switched on before writing, and flush afterwards asks CookieManager
        // to persist them; with a null list nothing is set but flush still runs.
        instance.setAcceptCookie(true)
        cookies?.forEach {
            // Only the cookie name is logged, not its value.
            AppLogger.logDebug(TAG, "setCookie:${it.substringBefore('=')}" + " , url:$host")
            instance.setCookie(host, it)
        }
        instance.flush()
    }
}
