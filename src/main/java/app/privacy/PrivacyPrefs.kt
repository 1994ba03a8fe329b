package app.privacy

import storage.prefs.BasePreferences

/**
 * Stored under "privacy". Flags default to false, the version to empty and the agree time to 0.
 */
object PrivacyPrefs : BasePreferences() {

    override val prefsName = "privacy"

    var privacyVersion by stringPref("", null, true)

    /**
     * 0 means no confirmation is waiting to be reported.
     */
    var privacyAgreeTime by longPref(0, null, true)

    var privacyAgree by booleanPref(false, null, true)

    var privacyAgreeBasic by booleanPref(false, null, true)

    var privacyOpenHealth by booleanPref(false, null, true)

    var prefPrivacyExperienceTag by booleanPref(false, null, true)

}
