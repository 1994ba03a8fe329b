/*
 * Read side of health records: time-ranged queries filtered by an optional sid and a zone offset
 * in seconds, returning a Flow, a suspend result or a blocking map keyed by string. Blood pressure
 * schedule and check lookups and heart health series sit beside the generic record queries.
 */
package healthdata.query

import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureCheckItem
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.HrDataItem

import fitness.data.FitnessDataId

import kotlinx.coroutines.flow.Flow

interface HealthRecordDao {

    /**
     * Returns a Flow, so collectors receive each list the implementation emits, with limit and
     * reverse shaping it.
     */
    fun getRecordSource(
        persistKey: String,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        limit: Int,
        reverse: Boolean,
    ):Flow<List<DailyRecordItem>>
    /**
     * The nullable result means callers must handle a missing byte payload for the given sid and
     * data id.
     */
    suspend fun getRawData(
        sid: String,
        dataId: FitnessDataId,
    ):ByteArray?
    fun getRecordMap(
        dataType: HomeDataType,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int
    ): Map<String,List<DailyRecordItem>>
    fun getRecordMapByKeys(
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        vararg keys: String
    ): Map<String,List<DailyRecordItem>>

    suspend fun getHrDataMap(
        sid: String?,
        time: Long
    ): Map<String,List<HrDataItem?>>?

    fun getAmbulatoryCheckAt(time: Long): AmbulatoryBloodPressureCheckItem?

    fun getScheduleAt(sid: String, measureTime: Long): DynamicBloodPressureSchedule?

    fun getScheduleList(time: Long): List<DynamicBloodPressureSchedule>

    fun getLatestScheduleBefore(beforeTime: Long): DynamicBloodPressureSchedule?

    fun getHeartHealthSource(endTime: Long, isAuto: Boolean): Flow<List<HeartHealthValueItem>>

    suspend fun getHeartHealthList(
        dataType: HomeDataType,
        sid: String?,
        isAuto: Boolean,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        limit: Int,
    ): List<HeartHealthValueItem>
    /**
     * endTime defaults to 0 and sid to null, so a call with only persistKey depends on how the
     * implementation treats those two values.
     */
    fun getRecentOneData(persistKey: String, endTime: Long = 0L, sid: String? = null): DailyRecordItem?

    companion object
}
