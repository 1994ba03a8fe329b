/*
 * Suspending Room DAO for server request rows. getRequest matches an exact key; getRequests
 * matches by prefix, so "abc" finds "abc" and "abc_1", and % or _ in the key act as wildcards.
 * insert keeps existing rows, while upsert replaces them.
 */
package app.health.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface ServerRequestDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg entity: ServerRequestEntity)

    @Query("SELECT * FROM server_request where reqAction = :requestAction and reqKey = :persistKey")
    suspend fun getRequest(requestAction: String, persistKey: String): ServerRequestEntity?

    @Query("SELECT * FROM server_request where reqAction = :requestAction and reqKey like :persistKey || '%'")
    suspend fun getRequests(requestAction: String, persistKey: String): List<ServerRequestEntity>

    @Delete
    suspend fun delete(vararg entity: ServerRequestEntity)

    @Upsert
    suspend fun upsert(vararg entity: ServerRequestEntity)
}
