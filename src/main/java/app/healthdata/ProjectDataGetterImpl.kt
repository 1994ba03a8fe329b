/*
 * Answers health record queries from stored data. It reads DAOs that DatabaseProvider looks up by
 * table name, and from DailyRecordDaoUtils, then turns the stored entities into export items
 * through ItemEntityUtil. Blood pressure schedules and ambulatory checks come from
 * BloodPressureRecordDao. Heart health lists are built from record maps keyed "ppg" and "ecg",
 * with ppg reports tagged 1 and ecg reports tagged 2, both in the suspend query and in
 * MappedHrFlow, which repeats that mapping on every map the DAO flow emits. Raw bytes and
 * per-record heart rate data are handed on to ProjectFdsDataGetter.
 */
package app.healthdata

import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureCheckItem
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.fitness.data.export.data.item.EcgMedicalItemReport
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.HrDataItem
import com.mi.fitness.data.export.data.item.PpgMedicalItemReport
import app.fitness.persist.ItemEntityUtil
import app.health.dao.BloodPressureRecordDao
import app.server.request.DailyRecordDaoUtils
import app.server.request.DatabaseProvider
import app.util2.DayStartUtils
import fitness.data.FitnessDataId
import healthdata.query.HealthRecordDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectDataGetterImpl : HealthRecordDao {

    /**
     * Returns null when the DAO finds no schedule before beforeTime; otherwise the converted item
     * is cast, which throws ClassCastException if it is not a DynamicBloodPressureSchedule.
     */
    override fun getLatestScheduleBefore(beforeTime: Long): DynamicBloodPressureSchedule? {
        val dbItem = (DatabaseProvider.getDao("ambulatory_blood_pressure_plan") as BloodPressureRecordDao)
            .getLastBloodPressureSchedule(beforeTime)
        return if (dbItem == null) null else ItemEntityUtil.toDailyRecordItem(dbItem) as DynamicBloodPressureSchedule
    }

    /**
     * Every schedule the DAO returns for time is converted to DynamicBloodPressureSchedule in one
     * convertEntityList call.
     */
    override fun getScheduleList(time: Long): List<DynamicBloodPressureSchedule> {
        val list = (DatabaseProvider.getDao("ambulatory_blood_pressure_plan") as BloodPressureRecordDao)
            .getBloodPressureScheduleList(time)
        return ItemEntityUtil.convertEntityList(list, DynamicBloodPressureSchedule::class.java)
    }

    override fun getAmbulatoryCheckAt(time: Long): AmbulatoryBloodPressureCheckItem? {
        val measureInfoEntity = (DatabaseProvider.getDao("no_sense_blood_pressure_check") as BloodPressureRecordDao)
            .getLatestAmbulatoryBloodPressureReport(time)
        if (measureInfoEntity == null) return null
        // The single entity is wrapped in a one-element list so it can go through the list
        // converter; firstOrNull then yields null if the conversion produces no item.
        val list = listOf(measureInfoEntity)
        val result =
            ItemEntityUtil.convertEntityList(list, AmbulatoryBloodPressureCheckItem::class.java).firstOrNull()
        return result
    }

    /**
     * Uses the same plan table and the same convert-and-cast step as getLatestScheduleBefore, but
     * selects by sid and measureTime.
     */
    override fun getScheduleAt(sid: String, measureTime: Long): DynamicBloodPressureSchedule? {
        val dbItem = (DatabaseProvider.getDao("ambulatory_blood_pressure_plan") as BloodPressureRecordDao)
            .getBloodPressureSchedule(sid, measureTime)
        return if (dbItem == null) null else ItemEntityUtil.toDailyRecordItem(dbItem) as DynamicBloodPressureSchedule
    }

    override fun getHeartHealthSource(
        endTime: Long, isAuto: Boolean
    ): Flow<List<HeartHealthValueItem>> {
        // Created once per call and passed along; each emission builds and emits its own list.
        val list: MutableList<HeartHealthValueItem> = ArrayList()
        // The zone offset is read and the DAO flow is requested when this method is called, while
        // the ppg/ecg mapping runs only during collection, once per map the DAO flow emits; sid is
        // passed as null.
        return MappedHrFlow(
            DailyRecordDaoUtils.getLastHrDailyRecordAsync(
                HomeDataType.HR, null, isAuto, endTime, DayStartUtils.getCurrentZoneOffsetSeconds()
            ), list
        )
    }

    override suspend fun getHeartHealthList(
        dataType: HomeDataType,
        sid: String?,
        isAuto: Boolean,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        limit: Int
    ): List<HeartHealthValueItem> {
        val list: MutableList<HeartHealthValueItem> = ArrayList()
        // The map is queried once and then flattened: list order follows the map's iteration
        // order, then each entry's own order.
        val recordMap = DailyRecordDaoUtils.getLastHrDailyRecord(
            dataType, sid, isAuto, startTime, endTime,
            zoneOffsetInSec, limit
        )
        // Keys other than "ppg" and "ecg" are skipped, and so is any item that is not of the
        // report class expected for its key.
        for ((key1, value) in recordMap) {
            if ("ppg" == key1) {
                for (i in value) {
                    if (i is PpgMedicalItemReport) {
                        val item = HeartHealthValueItem(
                            i.measureTime,
                            i.sid,
                            i.avgHr,
                            i.analysisResult,
                            1
                        )
                        // Carries the record's dbTime over to the item.
                        item.dbTime = i.dbTime
                        list.add(item)
                    }
                }
            } else if ("ecg" == key1) {
                for (i in value) {
                    if (i is EcgMedicalItemReport) {
                        val item = HeartHealthValueItem(
                            i.measureTime,
                            i.sid,
                            i.avgHr,
                            i.analysisResult,
                            2
                        )
                        item.dbTime = i.dbTime
                        list.add(item)
                    }
                }
            }
        }
        return list
    }

    override fun getRecentOneData(
        persistKey: String,
        endTime: Long,
        sid: String?
    ): DailyRecordItem? {
        // The zone offset is the current one at call time, not one the caller chooses; sid may be
        // null.
        return DailyRecordDaoUtils.getLatestDailyItem(
            persistKey, sid, endTime, DayStartUtils.getCurrentZoneOffsetSeconds()
        )
    }

    override suspend fun getHrDataMap(sid: String?, time: Long): Map<String, List<HrDataItem?>>? {
        // A null lookup result stays null through the nullable cast and ends the call before the
        // FDS lookup; a non-null record of another type would throw ClassCastException.
        val record = DailyRecordDaoUtils.getRecordAtTime(sid, "ppg", time) as PpgMedicalItemReport?
        if (record == null) return null
        return ProjectFdsDataGetter.instance.getPpgRecordData(record)
    }

    override fun getRecordSource(
        persistKey: String,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        limit: Int,
        reverse: Boolean
    ): Flow<List<DailyRecordItem>> {
        // All arguments, including limit and reverse, go to the DAO's flow unchanged, with no
        // mapping of the emitted lists.
        return DailyRecordDaoUtils.getTheDailyItemAsync(
            persistKey,
            sid,
            startTime,
            endTime,
            zoneOffsetInSec,
            limit,
            reverse
        )
    }

    override suspend fun getRawData(sid: String, dataId: FitnessDataId): ByteArray? {
        // Raw bytes come from the FDS store keyed by sid and dataId, and a null result is passed
        // through.
        return ProjectFdsDataGetter.instance.getFdsStoreData(sid, dataId)
    }


    override fun getRecordMap(
        dataType: HomeDataType,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int
    ): Map<String, List<DailyRecordItem>> = DailyRecordDaoUtils.getDailyRecords(
        dataType,
        sid,
        startTime,
        endTime,
        zoneOffsetInSec
    )

    /**
     * Like getRecordMap but selects records by persist keys rather than a data type; keys is
     * forwarded with the spread operator.
     */
    override fun getRecordMapByKeys(
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        vararg keys: String
    ): Map<String, List<DailyRecordItem>> =
        DailyRecordDaoUtils.getDailyRecordsByKeys(sid, startTime, endTime, zoneOffsetInSec, *keys)

    /**
     * Maps each emitted record map to a new list of heart health items.
     */
    class MappedHrFlow(
        private val delegate: Flow<Map<String, List<DailyRecordItem>>>,
        private val list: MutableList<HeartHealthValueItem>
    ) : Flow<List<HeartHealthValueItem>> {
        // Collection is delegated upstream, so completion, errors and cancellation follow the DAO
        // flow, and each upstream map reaches collector only after MappingCollector.emit converts
        // it.
        override suspend fun collect(collector: FlowCollector<List<HeartHealthValueItem>>) {
            return delegate.collect(
                MappingCollector(
                    collector,
                    list
                )
            )
        }

        // Adapts a downstream collector of item lists into a collector of record maps.
        class MappingCollector(
            private val delegate: FlowCollector<List<HeartHealthValueItem>>,
            private val list: MutableList<HeartHealthValueItem>
        ) : FlowCollector<Map<String, List<DailyRecordItem>>> {
            /**
             * Collects this map's items into a new list, then emits that list, which holds only
             * this emission's items. Uses the same ppg/ecg mapping and type
             * codes 1 and 2 as getHrRecordListAsync.
             */
            override suspend fun emit(value: Map<String, List<DailyRecordItem>>) {
                val list: MutableList<HeartHealthValueItem> = ArrayList()
                value.map { entry ->
                    val key = entry.key
                    if ("ppg" == key) {
                        entry.value.forEach {
                            if (it is PpgMedicalItemReport) {
                                val item = HeartHealthValueItem(
                                    it.measureTime,
                                    it.sid,
                                    it.avgHr,
                                    it.analysisResult,
                                    1
                                )
                                item.dbTime = it.dbTime
                                list.add(item)
                            }
                        }
                    } else if ("ecg" == key) {
                        entry.value.forEach {
                            if (it is EcgMedicalItemReport) {
                                val item = HeartHealthValueItem(
                                    it.measureTime,
                                    it.sid,
                                    it.avgHr,
                                    it.analysisResult,
                                    2
                                )
                                item.dbTime = it.dbTime
                                list.add(item)
                            }
                        }
                    }
                }
                // Emits even when no ppg or ecg items were found, so downstream gets an empty list
                // for that map rather than nothing.
                delegate.emit(list)
            }
        }
    }
}
