/*
 * Room DAO for data-id rows. It reads every row or only the pending ones, and inserts (keeping
 * existing rows), upserts or deletes given entities.
 */
package app.health.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface FdsDataIdDao {
    @Query("select * from data_id")
    fun getAll(): List<FdsDataIdEntity>

    /**
     * A row whose primary key exists is left unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg dataIdEntity: FdsDataIdEntity)

    @Upsert()
    fun upsert(vararg dataIdEntity: FdsDataIdEntity)

    @Query("select * from data_id  where uploaded = 0")
    fun getPending(): List<FdsDataIdEntity>

    @Delete
    fun delete(vararg dataIdEntity: FdsDataIdEntity)
}
