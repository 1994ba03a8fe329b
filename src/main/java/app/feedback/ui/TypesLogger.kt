/*
 * Error callback for ApiException that logs it under the FeedbackModel tag.
 */
package app.feedback.ui

import android.util.Log

import api.response.ApiException

internal object TypesLogger : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        Log.e("FeedbackModel", "loadTypes: $it")
    }
}
