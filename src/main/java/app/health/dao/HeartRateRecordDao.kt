/*
 * Room DAO for hr_medical_record that narrows generic record lists to HrSegmentEntity before the
 * generated vararg insert, delete and upsert. The unchecked casts require every element to be an
 * HrSegmentEntity.
 */
package app.health.dao

import androidx.room.Dao

@Dao
interface HeartRateRecordDao : BaseDao<HrSegmentEntity> {
    override fun getTableName(): String = "hr_medical_record"

    @Suppress("UNCHECKED_CAST")
    override fun insertAll(list: List<BaseRecordEntity>) {
        insert(*(list as List<HrSegmentEntity>).toTypedArray())
    }

    @Suppress("UNCHECKED_CAST")
    override fun deleteAll(list: List<BaseRecordEntity>) {
        delete(*(list as List<HrSegmentEntity>).toTypedArray())
    }

    @Suppress("UNCHECKED_CAST")
    override fun upsertAll(list: List<BaseRecordEntity>) {
        upsert(*(list as List<HrSegmentEntity>).toTypedArray())
    }
}
