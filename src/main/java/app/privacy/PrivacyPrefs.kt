/*
 * Keeps the privacy state in the preferences file named "privacy", one delegated property per key,
 * each with the default value passed to createDelegate.
 */
package app.privacy

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object PrivacyPrefs : BasePreferences() {

    override fun getPrefsName() = "privacy"

    var privacyVersion: String by createDelegate(String::class, object : TypeCapture<String>() {}.type, "", null, true)

    /**
     * 0 means no confirmation is pending; reportPendingConfirmation sends only while the value is
     * above zero.
     */
    var privacyAgreeTime: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

    var privacyAgree: Boolean by createDelegate(Boolean::class, object : TypeCapture<Boolean>() {}.type, false, null, true)

    var privacyAgreeBasic: Boolean by createDelegate(Boolean::class, object : TypeCapture<Boolean>() {}.type, false, null, true)

    var privacyOpenHealth: Boolean by createDelegate(Boolean::class, object : TypeCapture<Boolean>() {}.type, false, null, true)

    var prefPrivacyExperienceTag: Boolean by createDelegate(Boolean::class, object : TypeCapture<Boolean>() {}.type, false, null, true)

}
