/*
 * Maps a HomeDataType to the report class used to write and parse its JSON. Only SLEEP, HR,
 * BLOOD_PRESSURE and SLEEP_RESEARCH have a class. Any other type throws IllegalArgumentException,
 * which stops saves and reads of that type in the repository.
 */
package aggregation.dao

import com.mi.fitness.data.export.data.aggregation.DailyBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.item.HomeDataType

object ReportClassResolver {

	fun getReportClass(type: HomeDataType): Class<*> {
		return when (type) {
			HomeDataType.SLEEP -> DailySleepReport::class.java
			HomeDataType.HR -> DailyHrHealthReport::class.java
			HomeDataType.BLOOD_PRESSURE -> DailyBloodPressureReport::class.java
			HomeDataType.SLEEP_RESEARCH -> DailyBelvaViaReport::class.java
			else -> throw IllegalArgumentException("unknown key $type")
		}
	}
}
