/*
 * Builds Paging library sources keyed by Long for any DailyRecordItem subtype, configured by
 * DataSourceParams.
 */
package healthdata.query

import com.mi.fitness.data.export.data.item.DailyRecordItem

import androidx.paging.PagingSource

interface RecordPagingFactory<T : DailyRecordItem> {
    fun createScheduleDataSource(params: DataSourceParams):PagingSource<Long,T>
}
