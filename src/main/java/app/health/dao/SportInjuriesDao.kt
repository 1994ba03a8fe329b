/*
 * Room DAO for the sport_injuries table that routes BaseDao's generic insert, delete and upsert of
 * record lists to SportInjuriesEntity; the casts are unchecked, so lists must hold only that type.
 */
package app.health.dao

import androidx.room.Dao

@Dao
interface SportInjuriesDao : BaseDao<SportInjuriesEntity> {

    override fun insertAll(list: List<BaseRecordEntity>) {
        insert(*(list as List<SportInjuriesEntity>).toTypedArray())
    }

    override fun deleteAll(list: List<BaseRecordEntity>) {
        delete(*(list as List<SportInjuriesEntity>).toTypedArray())
    }

    override fun upsertAll(list: List<BaseRecordEntity>) {
        upsert(*(list as List<SportInjuriesEntity>).toTypedArray())
    }

    override fun getTableName() = "sport_injuries"
}
