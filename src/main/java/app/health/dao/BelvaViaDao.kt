/*
 * Room DAO for the sleep_research_record table that adapts BaseDao's generic record-list insert,
 * delete and upsert to BelvaViaEntity by casting each list and spreading it into the vararg calls.
 */
package app.health.dao

import androidx.room.Dao

@Dao
interface BelvaViaDao : BaseDao<BelvaViaEntity> {

    /**
     * Callers must pass only BelvaViaEntity rows, because the cast is unchecked.
     */
    override fun insertAll(list: List<BaseRecordEntity>) {
        insert(*(list as List<BelvaViaEntity>).toTypedArray())
    }

    override fun deleteAll(list: List<BaseRecordEntity>) {
        delete(*(list as List<BelvaViaEntity>).toTypedArray())
    }

    override fun upsertAll(list: List<BaseRecordEntity>) {
        upsert(*(list as List<BelvaViaEntity>).toTypedArray())
    }

    override fun getTableName() = "sleep_research_record"
}
