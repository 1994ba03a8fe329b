/*
 * Turns a DailyRecordItem into a SportRecordKey, or logs a fatal message and returns null when
 * neither the argument nor the item has a sid.
 */
package app.remote2

import app.log.FitnessLog
import com.mi.fitness.data.export.data.item.DailyRecordItem

fun DailyRecordItem.toSportRecordKey(persistKey: String, sid: String? = null): SportRecordKey? {
    return (sid ?: this.sid)?.let {
        SportRecordKey(
            it,
            dbKey ?: persistKey,
            dbTime ?: timestamp
        )
    } ?: run {
        FitnessLog.fatal("SportReportDaoUtils", "no sid($this)")
        return null
    }
}
