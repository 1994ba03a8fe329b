/*
 * Defines the privacy-consent operations that callers use: checks, reset, clearing the record, and
 * asynchronous result callbacks. Only showPrivacyActivity has a default body, which navigates to
 * the "/splash/activity" route and passes along the optional action and bundle.
 */
package health.onboarding

import android.content.Context
import android.os.Bundle
import ui.ext.navigate

interface PrivacyNavigator {

    fun isPrivacyShown(): Boolean

    fun hasPrivacyRecord(): Boolean

    fun isPrivacyAccepted(): Boolean

    fun isAgreed(): Boolean

    fun resetPrivacy()

    fun requestPrivacyResult(callback: (Boolean) -> Unit)

    fun showPrivacyActivity(context: Context, action: String? = null, bundle: Bundle? = null) {
      context.navigate("/splash/activity") {
        withAction(action)
        with(bundle)
      }
    }

    fun clearPrivacyRecord()

    fun checkPrivacyWithCallback(context: Context, callback: (Boolean) -> Unit)

    fun checkChange()

    companion object
}
