/*
 * Declares the Room queries over the fitness_daily_report table, which select rows by data_type
 * and timestamp, and in some calls also by sid or tag. Range reads use an inclusive between and
 * return rows newest first, either once or as a Flow that Room emits again when the table changes.
 * Inserts skip any row that conflicts with an existing one instead of replacing it. Deletes go by
 * entity, by a list of exact timestamps, or by one exact data_type, sid, timestamp and tag.
 */
package aggregation.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cloud.FitnessDailyReportEntity
import com.mi.fitness.data.export.data.item.HomeDataType
import kotlinx.coroutines.flow.Flow

@Dao
interface DailyReportDao {

	/**
	 * queryReports按日查询数据库中之前所有存储的记录
	 */
	@Query("select * from fitness_daily_report where data_type=:dataType and timestamp between :begin and :end order by timestamp desc")
	fun queryReports(dataType: HomeDataType, begin: Long, end: Long): List<FitnessDailyReportEntity>

	@Query("select * from fitness_daily_report where data_type=:dataType and timestamp between :begin and :end order by timestamp desc")
	fun queryReportsFlow(dataType: HomeDataType, begin: Long, end: Long): Flow<List<FitnessDailyReportEntity>>

	/**
	 * Returns at most limit rows of the type at or before end, newest first;
	 * DailyReportRepository.deleteAllReports uses it to delete in batches.
	 */
	@Query("select * from fitness_daily_report where data_type=:dataType and timestamp <= :end order by timestamp desc limit :limit;")
	fun queryReportsBefore(dataType: HomeDataType, end: Long, limit: Int): List<FitnessDailyReportEntity>


	/**
	 * The list holds the single newest row of the type, or is empty when there is none.
	 */
	@Query("select * from fitness_daily_report where data_type =:dataType order by timestamp desc limit 1;")
	fun queryLastReportFlow(dataType: HomeDataType): Flow<List<FitnessDailyReportEntity>>


	@Insert(onConflict = OnConflictStrategy.IGNORE)
	fun insertReports(vararg entities: FitnessDailyReportEntity)

	@Transaction
	@Delete
	fun deleteReports(vararg entities: FitnessDailyReportEntity)

	@Transaction
	@Query("select * from fitness_daily_report where data_type=:dataType and sid=:sid and timestamp between :begin and :end order by timestamp desc")
	fun queryReportsFlowBySid(sid: String, dataType: HomeDataType, begin: Long, end: Long): Flow<List<FitnessDailyReportEntity>>

	@Query("delete from fitness_daily_report where data_type=:dataType and timestamp in (:timeList)")
	fun deleteByTimeList(dataType: HomeDataType, timeList: List<Long>)

	/**
	 * Removes a row only when all four columns match, so a row with a different sid or tag stays.
	 */
	@Query("delete from fitness_daily_report where data_type=:dataType and sid=:sid and timestamp = :timeInZero and tag=:viewTag")
	fun deleteReport(dataType: HomeDataType, sid: String, timeInZero: Long, viewTag: String)
}
