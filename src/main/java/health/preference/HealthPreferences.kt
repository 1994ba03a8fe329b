/*
 * Holds four values in the "health_prefer" store: three Long notification timestamps that default
 * to 0L, and an Int calendar position.
 */
package health.preference

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object HealthPreferences : BasePreferences() {
  override fun getPrefsName() = "health_prefer"

  var CURSE_IN_NOTIFY_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

  var CURSE_OVUM_NOTIFY_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

  var CURSE_PREGNANCY_NOTIFY_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

  /**
   * Defaults to -1, while the Long fields default to 0L.
   */
  var CALENDAR_FRAGMENT_POSITION: Int by createDelegate(Int::class, object : TypeCapture<Int>() {}.type, -1, null, true)
}
