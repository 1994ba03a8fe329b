/*
 * Keeps a measurement only when its time falls inside the schedule stored for the current device
 * and the given measure id, both bounds inclusive. A missing device gives an empty did and a null
 * measureId is looked up as 0.
 */
package app.filter

import app.services.healthDataOf
import app.provider.ProviderContract
import device.research.DeviceInfoAccessor
import device.research.instance
import healthdata.query.HealthRecordDao
import log2.FitnessLog

// 血压-动态按排程
class BloodPressureScheduleFilter(private val measureId: Long?) : MeasureFilter {
    override fun accept(measureTime: Long?): Boolean {
        val deviceInfo: ProviderContract? = DeviceInfoAccessor.instance.deviceInfo
        val did: String = deviceInfo?.did ?: ""

        val dynamicBloodPressureSchedule =
            HealthRecordDao.healthDataOf().getScheduleAt(did, measureId ?: 0L)

        FitnessLog.logWarn(
            "FilterDataManager",
            "AbpmFilter , did:$did , measureTime:$measureTime , dynamicBloodPressureSchedule:$dynamicBloodPressureSchedule"
        )

        // A null time counts as 0 and a missing schedule rejects: with a schedule of 100 to 200,
        // time 200 is kept and 201 dropped.
        return dynamicBloodPressureSchedule != null &&
                (measureTime ?: 0L) >= dynamicBloodPressureSchedule.startTime &&
                (measureTime ?: 0L) <= dynamicBloodPressureSchedule.endTime
    }
}
