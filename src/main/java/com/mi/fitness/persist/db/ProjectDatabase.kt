/*
 * Gives Room database access for the current account and caches one database per account and
 * region in a two-level map. getInstance reads the account id and uses a placeholder key when none
 * is signed in. On first use it creates the account's map and then its database. getDBInstance
 * resolves the account's file path and configures the builder. Both methods lock on the class
 * object, so only one thread creates a database at a time.
 */
package com.mi.fitness.persist.db

import account.AccountService
import account2.getAccountService
import app.database.DataMigrationHelper
import app.database.MigrationProvider
import app.database.TableConfigProvider
import app.db.schema.SummaryDatabaseCallback
import app.health.dao.BloodPressureRecordDao
import app.health.dao.FdsDataIdDao
import app.health.dao.HeartRateRecordDao
import app.health.dao.ServerRequestDao
import app.health.dao.BelvaViaDao
import app.health.dao.SleepSegmentDao
import app.health.dao.SportInjuriesDao
import app.log.AppLogger
import app.process.getApplication
import app.process.getProcessName
import androidx.room.RoomDatabase
import fitness.summary.cache.AccountDirResolver
import androidx.room.Room
import task.exec.TaskExecutor
import java.util.concurrent.ConcurrentHashMap

/**
 * Room generates the subclass and the bodies of these abstract DAO getters.
 */
abstract class ProjectDatabase : RoomDatabase() {

    abstract fun bloodPressureRecordDao(): BloodPressureRecordDao

    abstract fun fdsDataIdDao(): FdsDataIdDao

    abstract fun heartRateRecordDao(): HeartRateRecordDao

    abstract fun serverRequestDao(): ServerRequestDao

    abstract fun belvaViaDao(): BelvaViaDao

    abstract fun sleepSegmentDao(): SleepSegmentDao

    abstract fun sportInjuriesDao(): SportInjuriesDao

    companion object {

        // Database instances keyed by account, then by region.
        private val instances = ConcurrentHashMap<String, ConcurrentHashMap<String, ProjectDatabase>>()

        /**
         * Builds a new database on every call and caches nothing; getInstance stores the result
         * for reuse. The file is named project_data and sits under the account's directory
         * resolved for region cn.
         */
        fun getDBInstance(account: String): ProjectDatabase {
            val dbName = AccountDirResolver.resolveDir(getApplication(), account, "cn") + "/" + "project_data"
            AppLogger.logDebug("FitnessDatabase", "getDBInstance: region = " + "cn" + ", dbName = project_data")
            // This is the same class lock that getInstance holds. JVM monitors are re-entrant, so
            // a call from inside getInstance does not block.
            synchronized(ProjectDatabase::class.java) {
                val builder = Room.databaseBuilder(
                    getApplication(),
                    ProjectDatabase::class.java,
                    dbName
                )
                // Room builder methods return the same builder, so these settings and the
                // callbacks below all take effect when builder.build() runs. Main-thread queries
                // are allowed.
                val configuredBuilder = builder.setQueryExecutor(TaskExecutor.getBackgroundExecutor()).allowMainThreadQueries().addMigrations(*MigrationProvider().migrations)
                // Lets other database instances opened on the same file, including ones in other
                // processes, learn of table changes.
                configuredBuilder.enableMultiInstanceInvalidation()
                AppLogger.logDebug("FitnessDatabase", "getDBInstance:" + getProcessName(getApplication()))
                configuredBuilder.addCallback(SummaryDatabaseCallback("project_data", TableConfigProvider()))
                configuredBuilder.addCallback(DataMigrationHelper(getApplication()))
                return builder.build()
            }
        }

        fun getInstance(): ProjectDatabase {
            synchronized(ProjectDatabase::class.java) {
                // A null id maps to the no_account key, so signed-out use gets its own cached
                // database.
                var account = AccountService.getAccountService().userId
                if (account == null) {
                    account = "no_account"
                }
                if ("cn".length != 0) {
                    var dbs = instances[account]
                    if (dbs == null) {
                        synchronized(ProjectDatabase::class.java) {
                            if (instances[account] == null) {
                                dbs = ConcurrentHashMap()
                                instances[account] = dbs!!
                            }
                        }
                    }
                    var db = dbs!!["cn"]
                    if (db == null) {
                        synchronized(ProjectDatabase::class.java) {
                            // Clearing first keeps at most one region entry per account. Example:
                            // the first call for no_account leaves instances[no_account] = {cn:
                            // db}, and later calls return that db without building another.
                            if (dbs!!["cn"] == null) {
                                dbs!!.clear()
                                db = getDBInstance(account)
                                dbs!!["cn"] = db!!
                                AppLogger.logDebug("FitnessDatabase", "getInstance: dbInstance = " + db)
                            }
                        }
                    }
                    return db!!
                }
                throw IllegalStateException("account, region is " + "cn" + ", database instance initialization need be after region has be selected")
            }
        }
    }


}
