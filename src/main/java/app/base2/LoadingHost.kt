/*
 * Manages one progress dialog and an error/retry status page for a fragment or activity host. The
 * host holds the dialog only through a WeakReference, so every call re-reads it, and a collected
 * dialog counts as not showing. showProgress finds or builds the dialog under the tag
 * circle_progress. dismissProgress and isDialogShowing read that same reference.
 */
package app.base2

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.process.getString2
import com.xiaomi.fitness.baseui.R
import app.state2.StatusPage
import timepicker.ProgressDialogFragment
import java.lang.ref.WeakReference

interface LoadingHost {
    fun getProgressRef(): WeakReference<ProgressDialogFragment?>?
    fun setProgressRef(progressRef: WeakReference<ProgressDialogFragment?>?)
    fun onRetry()
    fun onCancel()
    fun getStateHolder(): StatusPage
    fun isDialogShowing(): Boolean
    fun showProgress(text: String, progress: Int, cancelable: Boolean)

    /**
     * Default implementations shared by [LoadingHost] implementers.
     */
    object LoadingDefaults {
        // Passes progress 0, which selects the plain layout and the message path in showProgress.
        fun showProgressForMessage(
            host: LoadingHost,
            @StringRes messageRes: Int,
            cancelable: Boolean
        ) = host.showProgress(getString2(messageRes), 0, cancelable)



        fun showProgress(host: LoadingHost, text: String, progress: Int, cancelable: Boolean) {
            // For a fragment host, returns early and shows nothing when isAdded is false. fm is null
            // for hosts that are neither Fragment nor FragmentActivity.
            val fm: FragmentManager? = when (host) {
                is Fragment -> {
                    if (!host.isAdded) return
                    host.childFragmentManager
                }
                is FragmentActivity -> host.supportFragmentManager
                else -> null
            }

            // Reusing the fragment already registered under circle_progress keeps repeated calls
            // from stacking dialogs. A new dialog gets the counted layout only when progress is
            // non-zero, and cancelable controls both touch-outside and back dismissal. Example:
            // progress 40 picks dialog_custom_progress_with_count and then calls
            // updateProgress(40). Progress 0 picks dialog_custom_progress and sets text as the
            // message.
            var progressDialog = fm?.findFragmentByTag("circle_progress") as ProgressDialogFragment?
            if (progressDialog == null) {
                val builder = ProgressDialogFragment.ProgressDialogBuilder("circle_progress")
                if (progress != 0) builder.setCustomViewLayout(R.layout.dialog_custom_progress_with_count)
                else builder.setCustomViewLayout(R.layout.dialog_custom_progress)
                progressDialog =
                    builder
                        .setCanceledOnTouchOutside2(cancelable)
                        .setBackDismissible(cancelable).create()
            }
            host.setProgressRef(WeakReference(progressDialog))
            if (host.getProgressRef() != null) {
                // A positive progress takes the place of the message update, so text is not
                // applied in that case.
                if (progress > 0) {
                    host.getProgressRef()?.get()?.updateProgress(progress)
                } else {
                    host.getProgressRef()?.get()?.setMessage(text)
                }
                // Showing only when not already showing lets repeated calls update a visible
                // dialog in place.
                if (!host.isDialogShowing()) {
                    host.getProgressRef()?.get()?.show(fm)
                }
            }
        }

        fun cancelProgress(host: LoadingHost) {
            host.onCancel()
        }

        fun dismissProgress(host: LoadingHost) {
            if (host.isDialogShowing()) {
                host.getProgressRef()?.get()?.dismiss()
            }
        }

        fun onRetry(host: LoadingHost) {}

        // Shows the error state and routes its reload action to host.onRetry. The LoadingDefaults
        // version of onRetry is empty.
        fun bindRetry(host: LoadingHost) {
            host.getStateHolder().showError()
            host.getStateHolder().setOnReloadListener(object : StatusPage.OnReloadListener {
                override fun onReload() {
                    host.onRetry()
                }
            })
        }

        fun clearErrorState(host: LoadingHost) {
            host.getStateHolder().showContent()
        }

        fun isDialogShowing(host: LoadingHost): Boolean {
            // A missing reference, a collected dialog and a dialog that is not showing all read as
            // false.
            return host.getProgressRef()?.get()?.isShowing2() == true
        }
    }
}
