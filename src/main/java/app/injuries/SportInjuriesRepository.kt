/*
 * Serves sport-injury data through BaseRepository under the "running_injury_assessment" record
 * key. Reads go through DailyRecordDaoUtils or localSource, and writes go to syncSource. Daily
 * reports are grouped by a SportInjuriesReportBuilder, which is created lazily and exposed as
 * reportBuilder.
 */
package app.injuries

import app.server.request.DailyRecordDaoUtils
import app.util2.AppUtil
import app.util2.DayStartUtils
import app.util2.DeviceUtils
import com.mi.fitness.data.export.data.aggregation.DailySportInjuriesReport
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import datasource.BaseRepository
import datasource.ReportGrouper
import healthdata.query.SportsInjuriesDao

class SportInjuriesRepository : BaseRepository<DailySportInjuriesReport>(), SportsInjuriesDao {

    /**
     * Created on the first read of reportBuilder; the same instance is returned on every later
     * read.
     */
    private val aggregator: SportInjuriesReportBuilder by lazy {
        SportInjuriesReportBuilder()
    }

    override val reportBuilder: ReportGrouper<DailySportInjuriesReport>
        get() = reportBuilder()

    override val homeDataType: HomeDataType
        get() = HomeDataType.SPORT_INJURIES

    private fun reportBuilder(): SportInjuriesReportBuilder {
        return aggregator
    }

    override fun buildReport(
        sid: String?,
        viewTag: String,
        startTimestamp: Long,
        srcReportList: List<DailySportInjuriesReport>,
    ): DailySportInjuriesReport {
        TODO("Not yet implemented")
    }

    override suspend fun getSportsInjuries(
        startTime: Long,
        endTime: Long, limit: Int, reverse: Boolean
    ): List<SportsInjuriesItem> {
        // The current zone offset in seconds is what gets passed in the DAO's record-type argument
        // position.
        val recordType = DayStartUtils.getCurrentZoneOffsetSeconds()
        // The returned list is cast to List<SportsInjuriesItem> without checking each element.
        return DailyRecordDaoUtils.getLimitedDataRecord(
            "running_injury_assessment",
            null,
            startTime,
            endTime,
            recordType,
            limit,
            reverse
        ) as List<SportsInjuriesItem>
    }


    override fun updateInjury(record: SportsInjuriesItem, timestamp: Long) {
        // Nothing is saved when no device id is available. Otherwise the record's own sid is used,
        // and the device id fills in only when sid is null.
        if (DeviceUtils.getDeviceId(AppUtil.getApplication()) != null) {
            syncSource.saveSportsInjuries(
                record.sid ?: DeviceUtils.getDeviceId(AppUtil.getApplication())!!,
                DayStartUtils.getCurrentZoneOffsetSeconds(),
                timestamp,
                record
            )
        }
    }

    override fun updateRecords(records: Array<DailyRecordItem>) {
        // The array is copied into a list before being handed to syncSource in a single call.
        syncSource.saveRecordList(records.toList())
    }

    override fun getLatestInjury(endTime: Long): SportsInjuriesItem {
        return localSource.getRecentOneData(
            "running_injury_assessment",
            endTime = endTime
        ) as SportsInjuriesItem? ?: SportsInjuriesItem(-1L, 0, -1, 0, 0)
    }
}
