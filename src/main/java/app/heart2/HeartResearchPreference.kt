/*
 * Preferences object identified by the name heart_research_preference.
 */
package app.heart2

import storage.prefs.BasePreferences

object HeartResearchPreference : BasePreferences() {
  override fun getPrefsName(): String {
    return "heart_research_preference"
  }
}
