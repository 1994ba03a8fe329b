/*
 * Gives Room access to the fitness_red_dot table. Range reads select one data type over an
 * inclusive timestamp window in ascending order, returned once, as a Flow, or as a count.
 * queryItemsBefore instead returns the newest rows at or before a time, up to a limit. Inserts
 * skip conflicting rows, and deletes go by entity or by exact timestamps.
 */
package aggregation.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cloud.RedDotEntity
import com.mi.fitness.data.export.data.item.HomeDataType
import kotlinx.coroutines.flow.Flow

@Dao
interface SyncItemDao {

	@Transaction
	@Query("select * from fitness_red_dot where data_type=:dataType and timestamp between :start and :end order by timestamp")
	fun queryItemsFlow(dataType: HomeDataType, start: Long, end: Long): Flow<List<RedDotEntity>>

	@Query("select * from fitness_red_dot where data_type=:dataType and timestamp between :start and :end order by timestamp")
	fun queryItems(dataType: HomeDataType, start: Long, end: Long): List<RedDotEntity>

	/**
	 * Uses the same inclusive bounds as the reads above, so when start equals end it counts only
	 * rows at exactly that timestamp.
	 */
	@Query("select count(*) from fitness_red_dot where data_type=:dataType and timestamp between :start and :end")
	fun countItems(dataType: HomeDataType, start: Long, end: Long): Int

	@Transaction
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	fun insertItems(vararg items: RedDotEntity)

	@Transaction
	@Delete
	fun deleteItems(vararg items: RedDotEntity)

	@Query("delete from fitness_red_dot where data_type=:dataType and timestamp in (:timeList)")
	fun deleteByTimeList(dataType: HomeDataType, timeList: List<Long>)

	/**
	 * Unlike the range reads, this one sorts descending, so the limit keeps the latest rows.
	 */
	@Query("select * from fitness_red_dot where data_type = :dataType and timestamp <= :end order by timestamp desc limit :limit;")
	fun queryItemsBefore(dataType: HomeDataType, end: Long, limit: Int): List<RedDotEntity>
}
