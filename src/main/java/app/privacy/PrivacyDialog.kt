/*
 * Builds and shows a privacy notice dialog. The Builder writes the caller's text into
 * DialogParams.content. When the view is set up, the title gets the app name, and the body joins
 * that content, an HTML line break and a privacy-link string formatted with privacyUrl.
 * LinkUtils.applyLinkColor styles the body with a link color and routes taps to onLinkClicked.
 * Pressing the positive button stores RESULT_OK with an empty Bundle as the pending result.
 */
package app.privacy

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.process.LinkUtils
import app.util2.AppUtil
import app.res.ColorRes
import app.res.IdRes
import app.res.StringRes
import timepicker.BaseDialogFragment
import timepicker.DialogBuilder

class PrivacyDialog : BaseDialogFragment<PrivacyDialog.Builder.DialogParams>() {
    /**
     * self() returns this so that setters inherited from DialogBuilder keep returning Builder and
     * chained calls stay typed.
     */
    class Builder(val dialogParams: PrivacyDialog.Builder.DialogParams) : DialogBuilder<Builder, timepicker.DialogParams, PrivacyDialog>(dialogParams) {
        constructor(name: String) : this(DialogParams(name))

        override fun self(): Builder {
            return this
        }

        override fun createDialog(): PrivacyDialog {
            return PrivacyDialog()
        }

        fun setLog(log: String): Builder {
            dialogParams.content = log
            return this
        }

        class DialogParams(name: String) : timepicker.DialogParams(name) {
            var content: String = ""
        }
    }

    override fun setContentView(rootView: View) {
        super.setContentView(rootView)
        val ctx = rootView.context
        rootView.findViewById<TextView>(IdRes.privacy_tv_title).apply {
            text = ctx.getString(StringRes.privacy_title, AppUtil.getAppName(ctx))
        }
        val detail = rootView.findViewById<TextView>(IdRes.privacy_tv_content)
        // Without LinkMovementMethod the link spans would display, but taps on them would not
        // reach the click handler.
        detail.movementMethod = LinkMovementMethod.getInstance()
        detail.text = LinkUtils.applyLinkColor(ctx, params.content + "<br>" + ctx.getString(StringRes.privacy_link, privacyUrl), ColorRes.privacy_link) { view, url ->
            onLinkClicked(view, url)
        }
    }

    override fun onButtonClick(index: Int) {
        super.onButtonClick(index)
        if (index == DialogInterface.BUTTON_POSITIVE) {
            val result = Bundle()
            setPendingResult(Activity.RESULT_OK, result)
        }
    }

    val privacyUrl: String
        get() = ""

    companion object {
        // Link clicks trigger no action.
        @JvmStatic
        fun onLinkClicked(view: View, url: String) {
        }
    }
}
