/*
 * Room database base whose clearAllTables throws UnsupportedOperationException unless a subclass
 * overrides it.
 */
package com.xiaomi.fitness.database

import androidx.room.RoomDatabase

abstract class BaseDatabase : RoomDatabase() {
    override fun clearAllTables() {
        throw UnsupportedOperationException("clearAllTables")
    }

    companion object
}
