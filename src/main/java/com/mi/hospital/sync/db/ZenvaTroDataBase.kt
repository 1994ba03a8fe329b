/*
 * Room database stored as "fitness_sync" that exposes the device-sync DAO through one instance
 * held in the companion. Two migrations move the schema from version 1 to 2, adding the forceSync
 * column to device_sync, and from version 2 to 3, creating cgm_glucose keyed by did, time and
 * dataType. Each migration catches and logs any SQL exception, so migrate itself returns normally.
 * The builder allows queries on the main thread.
 */
package com.mi.hospital.sync.db

import android.content.Context
import com.xiaomi.fitness.database.BaseDatabase
import app.process.getApplication
import app.process.toApplicationContext
import app.devicesync.DataSyncDao
import log2.FitnessLog
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util2.SingletonHolder

abstract class ZenvaTroDataBase : BaseDatabase() {
    abstract fun syncDao(): DataSyncDao

    companion object {
        private const val TAG = "ZenvaTroDataBase"
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // Rows that exist before the upgrade get forceSync = 1 from the column
                    // default.
                    database.execSQL("ALTER TABLE `device_sync` ADD `forceSync` INTEGER NOT NULL DEFAULT 1; ")
                } catch (e: Exception) {
                    FitnessLog.logError(TAG, "migration_1_2", e)
                }
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // IF NOT EXISTS lets this step pass when the table is already present.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `cgm_glucose` (`did` TEXT NOT NULL, `time` INTEGER NOT NULL, `dataType` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`did`, `time`, `dataType`))")
                } catch (e: Exception) {
                    FitnessLog.logError(TAG, "migration_2_3", e)
                }
            }
        }

        /**
         * The database is built from the application context the first time instance is accessed.
         */
        val instance: ZenvaTroDataBase = SingletonHolder { context: Context ->
            val builder = Room.databaseBuilder(
                context.toApplicationContext(),
                ZenvaTroDataBase::class.java,
                "fitness_sync",
            )
            // A version-1 database runs MIGRATION_1_2 and then MIGRATION_2_3 to reach version 3.
            builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3)
            builder.allowMainThreadQueries().build() as BaseDatabase
        }.get(getApplication()) as ZenvaTroDataBase
    }
}
