/*
 * Static helpers, callable from Java via @JvmStatic: one renders a Throwable's stack trace as
 * text, the other disposes an RxJava Disposable only while it is still live.
 */
package app.webview

import io.reactivex.disposables.Disposable
import java.io.PrintWriter
import java.io.StringWriter

object CoreUtils {

    @JvmStatic
    fun getStackTraceString(e: Throwable): String? {
        var ret: String?
        try {
            val sw = StringWriter()
            val pw = PrintWriter(sw, true)
            e.printStackTrace(pw)
            pw.flush()
            sw.flush()
            ret = sw.toString()
        } catch (ex: Exception) {
            // Falls back to the failure's message, which can itself be null.
            ret = ex.message
        }
        return ret
    }

    @JvmStatic
    fun closeQuietly(closeable: Disposable?) {
        if (closeable != null && !closeable.isDisposed) {
            closeable.dispose()
        }
    }

}
