/*
 * Generic daily report contract: each report DAO is typed by its report class and offers blocking
 * list queries, LiveData lists and a suspend batch save of records.
 */
package healthdata.query

import androidx.lifecycle.LiveData

import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.DailyRecordItem

interface ReportDao<R : DailyBasicReport> {
    fun queryReportList(
        sid: String?,
        beginInSecond: Long,
        leftOffset: Int,
        rightOffset: Int,
        viewTag: String
    ): List<R>
    /**
     * Parameter order differs from queryReportList, with viewTag second, so named arguments avoid
     * mix-ups. syncNet defaults to true.
     */
    fun getReportList(
        sid: String? = null,
        viewTag: String,
        beginInSecond: Long,
        leftOffset: Int,
        rightOffset: Int,
        syncNet: Boolean = true
    ): LiveData<List<R>>
    suspend fun saveRecords(record: Array<DailyRecordItem>)
    fun getAllReports(): LiveData<List<R>>
    fun queryRange(
        sid: String?,
        beginInSecond: Long,
        endInSecond: Long
    ): List<R>



}
