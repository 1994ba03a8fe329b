/*
 * Gives epoch millis for this date at the current time of day, default zone.
 */
package app.process

import org.joda.time.LocalDate

fun LocalDate.toMillis(): Long = this.toDateTimeAtCurrentTime().millis
