package healthdata.query

import com.mi.fitness.data.export.data.item.DailyRecordItem

import k1.k0_2

/**
 * T must be a DailyRecordItem, and every created source is keyed by Long.
 */
interface RecordPagingFactory<T : DailyRecordItem> {
    fun createScheduleDataSource(params: DataSourceParams):k0_2<Long,T>
}
