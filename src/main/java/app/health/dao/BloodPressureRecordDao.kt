/*
 * Room DAO for blood_pressure_record. The *All methods narrow generic record lists to
 * BloodPressureRecordEntity, and the queries find schedule or report rows by key relative to a
 * timestamp.
 */
package app.health.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BloodPressureRecordDao : BaseDao<BloodPressureRecordEntity> {
    override fun getTableName(): String = "blood_pressure_record"

    /**
     * The list cast is unchecked, so an element of another entity type fails with
     * ArrayStoreException when toTypedArray builds the array. deleteAll and upsertAll share this
     * rule.
     */
    @Suppress("UNCHECKED_CAST")
    override fun insertAll(list: List<BaseRecordEntity>) {
        insert(*(list as List<BloodPressureRecordEntity>).toTypedArray())
    }

    @Suppress("UNCHECKED_CAST")
    override fun deleteAll(list: List<BaseRecordEntity>) {
        delete(*(list as List<BloodPressureRecordEntity>).toTypedArray())
    }

    @Suppress("UNCHECKED_CAST")
    override fun upsertAll(list: List<BaseRecordEntity>) {
        upsert(*(list as List<BloodPressureRecordEntity>).toTypedArray())
    }

    /**
     * Take rows of one key at times 100, 200 and 300 with time = 200. This returns 200 (sid must
     * match), getLastBloodPressureSchedule returns 100 from any sid, and
     * getBloodPressureScheduleList returns only 300. Both single-row queries return null on no
     * match.
     */
    @Query("SELECT * FROM blood_pressure_record where sid = :sid and time >= :time and key = :key  order by time limit 1")
    fun getBloodPressureSchedule(
        sid: String,
        time: Long,
        key: String = "ambulatory_blood_pressure_plan"
    ): BloodPressureRecordEntity?

    @Query("SELECT * FROM blood_pressure_record where time < :time and key = :key  order by time desc limit 1")
    fun getLastBloodPressureSchedule(
        time: Long,
        key: String = "ambulatory_blood_pressure_plan"
    ): BloodPressureRecordEntity?

    @Query("SELECT * FROM blood_pressure_record where time > :time and key = :key  order by time ")
    fun getBloodPressureScheduleList(
        time: Long,
        key: String = "ambulatory_blood_pressure_plan"
    ): List<BloodPressureRecordEntity>

    /**
     * The bound is inclusive: time = 200 returns the row at 200. The default key differs from the
     * schedule queries.
     */
    @Query("SELECT * FROM blood_pressure_record where time <= :time and key = :key  order by time desc limit 1")
    fun getLatestAmbulatoryBloodPressureReport(
        time: Long, key: String = "no_sense_blood_pressure_check"
    ): BloodPressureRecordEntity?
}
