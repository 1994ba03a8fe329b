/*
 * Generic Room DAO contract for record tables. Room generates the typed vararg methods, while the
 * *All methods take BaseRecordEntity lists so each concrete DAO can cast them to its own entity.
 */
package app.health.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Upsert
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow

interface BaseDao<T : BaseRecordEntity> {

    fun getTableName(): String

    @RawQuery
    fun query(dbQuery: SupportSQLiteQuery): List<T>

    fun observeQuery(dbQuery: SupportSQLiteQuery): Flow<List<T>>

    /**
     * IGNORE skips a row whose primary key already exists; upsert replaces it instead.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg recordItem: T)

    fun insertAll(list: List<BaseRecordEntity>)

    @Delete
    fun delete(vararg recordItem: T)

    fun deleteAll(list: List<BaseRecordEntity>)

    @Upsert
    fun upsert(vararg recordItem: T)

    fun upsertAll(list: List<BaseRecordEntity>)

}
