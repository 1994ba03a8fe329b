/*
 * Room DAO for the sleep_segment table that adds a single-row insert and a lookup by sid, and maps
 * BaseDao's generic list operations onto SleepSegmentEntity through unchecked casts.
 */
package app.health.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SleepSegmentDao : BaseDao<SleepSegmentEntity> {

    @Insert
    fun insert(sleepSegment: SleepSegmentEntity)

    /**
     * Matches sid exactly and returns an empty list when no row has it.
     */
    @Query("select * from sleep_segment where sid= :sid")
    fun findBySid(sid: String): List<SleepSegmentEntity>

    override fun insertAll(list: List<BaseRecordEntity>) {
        insert(*(list as List<SleepSegmentEntity>).toTypedArray())
    }

    override fun deleteAll(list: List<BaseRecordEntity>) {
        delete(*(list as List<SleepSegmentEntity>).toTypedArray())
    }

    override fun upsertAll(list: List<BaseRecordEntity>) {
        upsert(*(list as List<SleepSegmentEntity>).toTypedArray())
    }

    override fun getTableName() = "sleep_segment"
}
