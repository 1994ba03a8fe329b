/*
 * Holds one Boolean flag, privacyExperienceTag, in the "onboarding_preference" store, and it
 * defaults to false.
 */
package health.onboarding

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object OnboardingPreference : BasePreferences() {
  override fun getPrefsName(): String = "onboarding_preference"

  var privacyExperienceTag: Boolean by createDelegate(Boolean::class, object : TypeCapture<Boolean>() {}.type, false, null, true)
}
