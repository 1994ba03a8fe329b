package health.onboarding

import storage.prefs.BasePreferences

object OnboardingPreference : BasePreferences() {
  override val prefsName: String = "onboarding_preference"

  /**
   * False until stored; kept in the "onboarding_preference" store.
   */
  var PREF_PRIVACY_EXPERIENCE_TAG: Boolean by preference(false, null, true)
}
