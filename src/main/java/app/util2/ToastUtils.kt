/*
 * Shows toasts through one shared Toast, with de-duplication and custom durations. Each public
 * show call posts to TaskExecutor.runOnUiThread. There, showToastInternal either drops a repeat of
 * the last text or cancels the current toast and shows a new one. Durations other than 2000 and
 * 3500 ms are enforced by handler message 0, which cancels the toast early. The last text,
 * duration and show time are shared state read by the de-duplication check.
 */
package app.util2

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import app.process.toApplicationContext
import task.exec.TaskExecutor

object ToastUtils {

    /**
     * handler is created on first show with Handler(), so it binds to the looper of the thread
     * running showToastInternal.
     */
    private var handlerInitialized = false
    private var toast: Toast? = null
    private var lastText: CharSequence? = null
    private var lastDuration = 0
    private var lastShowTime: Long = 0
    private var handler: Handler? = null

    private fun handleToastMessage(msg: Message): Boolean {
        if (msg.what == 0) {
            cancelToast()
        }
        return false
    }

    /**
     * Also removes any pending early-cancel message, so it cannot cut short the next toast.
     */
    fun cancelToast() {
        if (handler != null) {
            handler!!.removeMessages(0)
        }
        if (toast != null) {
            toast!!.cancel()
            toast = null
        }
    }

    fun initHandler() {
        if (handlerInitialized) {
            return
        }
        handler = Handler(Handler.Callback { msg -> handleToastMessage(msg) })
        handlerInitialized = true
    }

    fun showResToastShort(context: Context, @StringRes resId: Int) {
        showToastShort(context, context.getText(resId))
    }

    fun showToastShort(context: Context, msg: CharSequence) {
        showToastWithParams(context, msg, 2000)
    }

    fun showResToast(
        context: Context,
        @StringRes resId: Int,
        durationMs: Int,
        showType: Int,
        minInterval: Long
    ) {
        showToastWithParams(context, context.getText(resId), durationMs, showType, minInterval)
    }

    /**
     * The context is converted to the application context before posting, and the toast is built
     * with that application context.
     */
    fun showToastWithParams(
        context: Context,
        msg: CharSequence,
        durationMs: Int = 3500,
        showType: Int = 2,
        minInterval: Long = 0
    ) {
        val host = context
        val appContext = context.toApplicationContext()
        TaskExecutor.runOnUiThread {
            showToastInternal(
                durationMs,
                showType,
                msg,
                appContext,
                minInterval,
                host
            )
        }
    }

    // showType 1 skips the text while the same text is still on screen, 2 replaces the current toast
    private fun showToastInternal(
        durationMs: Int,
        showType: Int,
        text: CharSequence,
        appContext: Context,
        minInterval: Long,
        context: Context
    ) {
        // This check runs inside the posted task, so an out-of-range duration throws on the UI
        // thread rather than at the caller.
        if (durationMs < 100 || durationMs > 3500) {
            throw IllegalArgumentException("Invalid duration, duration should between 100 and 3500")
        }
        initHandler()
        when (showType) {
            1 -> {
                // Example: text shown at t=10000 for 2000 ms with minInterval 500 blocks the same
                // text until t=12500; after that, it is posted again with showType 2.
                if (TextUtils.equals(lastText, text)
                    && lastShowTime + lastDuration + minInterval >= System.currentTimeMillis()
                ) {
                    return
                }
                showToastWithParams(context, text, durationMs, 2, minInterval)
            }
            2 -> {
                cancelToast()

                lastText = text
                lastDuration = durationMs
                lastShowTime = System.currentTimeMillis()

                // Durations up to 2000 ms use LENGTH_SHORT and longer ones use LENGTH_LONG; a 1000
                // ms request starts as LENGTH_SHORT and message 0 cancels it after 1000 ms.
                toast = if (durationMs <= 2000) {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT)
                } else {
                    Toast.makeText(appContext, text, Toast.LENGTH_LONG)
                }
                // Durations other than the system ones are cut short by the handler
                if (durationMs != 2000 && durationMs != 3500) {
                    handler!!.sendEmptyMessageDelayed(0, durationMs.toLong())
                }
                toast!!.show()
            }
        }
    }
}
