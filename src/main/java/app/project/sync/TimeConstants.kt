/*
 * Shared time values for this package.
 */
package app.project.sync

import java.util.concurrent.TimeUnit

internal object TimeConstants {

  /**
   * 86400, the number of seconds in one day.
   */
  val secondsPerDay = TimeUnit.DAYS.toSeconds(1)
}
