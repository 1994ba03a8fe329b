/*
 * Shared Room DAO base with one suspend insert taking any number of T rows.
 */
package app.db

import androidx.room.Insert

interface BaseDao<T> {

    @Insert
    suspend fun insertAll(vararg items: T)
}
