/*
 * Write side of health records: most saves take a sid, a zone offset in seconds, a project id and
 * a vararg batch of one record kind, and report the outcome through a Boolean. Raw byte payloads
 * are stored under a sid and a data id, the same pair that getRawData in HealthRecordDao reads by.
 * clearData removes one data type at a time and returns nothing.
 */
package healthdata.query

import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.item.BodyMovementRecord
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.LightSensitivityRecord
import com.mi.fitness.data.export.data.item.PpgMedicalItemReport
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import com.mi.fitness.data.export.data.item.SleepEvaluate
import com.mi.fitness.data.export.data.item.BelvaViaReport
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import com.mi.fitness.data.export.data.item.SportsInjuriesItem

import fitness.data.FitnessDataId

interface HealthRecordWriter {
    /**
     * Saves already built records in one call, and the Boolean is the only signal of the outcome,
     * so callers should check it.
     */
    fun saveRecordList(recordList: List<DailyRecordItem>): Boolean
    fun saveRawData(
        sid: String,
        dataId: FitnessDataId,
        data: ByteArray
    ): Boolean
    /**
     * The vararg lets callers pass one item or spread an array with *. A call with no items passes
     * an empty batch.
     */
    fun saveDynamicItems(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg dynamicBloodPressureItem: DynamicBloodPressureItem
    ): Boolean

    /**
     * Unlike the save methods it takes a single checkTime rather than a batch, and identifies what
     * to remove by sid, project and time.
     */
    fun removeCheckRecord(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        checkTime: Long
    ): Boolean

    /**
     * isAuto is passed with the whole batch, so mixed batches must be split per flag. The heart
     * health reads in this package filter on a flag of the same name.
     */
    fun savePpgReports(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        isAuto: Boolean,
        vararg ecgItem: PpgMedicalItemReport
    ): Boolean

    fun saveAmbulatoryItems(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg ambulatoryBloodPressureItem: AmbulatoryBloodPressureItem
    ): Boolean

    fun saveAmbulatoryReports(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg ambulatoryBloodPressureReport: AmbulatoryBloodPressureReport
    ): Boolean

    fun saveSleepCycles(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg sleepCycleRecord: SleepCycleRecord
    ): Boolean

    fun saveSleepSegments(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg sleepSegmentReport: SleepSegmentReport
    ): Boolean

    fun saveBodyMovements(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg bodyMovementRecord: BodyMovementRecord
    ): Boolean

    fun saveSleepEvaluates(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg sleepCycleRecord: SleepEvaluate
    ): Boolean

    fun saveLightSensitivity(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg lightSensitivityRecord: LightSensitivityRecord
    ): Boolean

    fun saveBelvaViaReports(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg belvaViaReport: BelvaViaReport
    ): Boolean

    fun saveSportsInjuries(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg ecgItem: SportsInjuriesItem
    ):Boolean
    /**
     * Takes the same sid, data id and bytes as saveRawData above.
     */
    fun saveRawBytes(
        sid: String,
        dataId: FitnessDataId,
        data: ByteArray
    ):Boolean

    fun saveDynamicSchedules(
        sid: String,
        zoneOffsetInSec: Int,
        projectId: Long,
        vararg dynamicBloodPressureSchedule: DynamicBloodPressureSchedule
    ):Boolean
    /**
     * Returns Unit, so callers cannot tell whether any data was removed.
     */
    fun clearData(dataType: HomeDataType, time: Long)

    companion object
}
