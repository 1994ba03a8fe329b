/*
 * Keeps one Room database of project summaries per account, stored under a directory resolved from
 * the account uid and region. instance reads the current user id, finds or creates that account's
 * region map, and calls createDatabase the first time it is needed. The map is cleared before a
 * new database is stored, so an account keeps at most one region's instance. Every database is
 * built with migrations and multi-instance invalidation, and in the :device process it also gets
 * ProjectSummaryDbHelper as a callback.
 */
package com.mi.fitness.aggregation.db

import account.AccountService
import aggregation.dao.DailyReportDao
import aggregation.dao.DeviceItemDao
import aggregation.dao.SyncItemDao
import com.xiaomi.fitness.database.BaseDatabase
import app.log.AppLogger
import androidx.room.Room
import app.process.getApplication
import app.process.isProcess
import fitness.summary.cache.AccountDirResolver
import fitness.summary.cache.ProjectSummaryDbHelper
import fitness.summary.cache.SummaryMigrations
import task.exec.TaskExecutor
import account2.getAccountService
import java.util.concurrent.ConcurrentHashMap

abstract class ProjectSummaryDatabase : BaseDatabase() {
    abstract fun getSummaryDao(): DeviceItemDao

    abstract fun getDailyDao(): DailyReportDao

    abstract fun getStatDao(): SyncItemDao

    companion object {
        /**
         * The outer key is the account uid and the inner key is the region. Only the instance
         * getter writes to these maps.
         */
        private val databases =
            ConcurrentHashMap<String, ConcurrentHashMap<String, ProjectSummaryDatabase>>()

        fun createDatabase(accountUid: String): ProjectSummaryDatabase {
            val region = region
            val tag = "FitnessSummaryDatabase"
            val dbName = AccountDirResolver.resolveDir(
                getApplication(), accountUid, region
            ) + "/project_summary"
            AppLogger.logDebug(tag, "getDBInstance: region = $region, dbName = project_summary")
            // This is the same class lock that instance already holds, and it is reentrant, so
            // calling from instance does not deadlock.
            synchronized(ProjectSummaryDatabase::class.java) {
                val databaseBuilder = Room.databaseBuilder(
                    getApplication(),
                    ProjectSummaryDatabase::class.java,
                    dbName
                )
                // Room's builder methods return the same builder object. The settings made on
                // configuredBuilder therefore still apply when databaseBuilder.build() runs.
                val configuredBuilder = databaseBuilder.setQueryExecutor(TaskExecutor.getBackgroundExecutor()).allowMainThreadQueries()
                // Lets changes made in one process invalidate observers in other processes that
                // open the same database file.
                configuredBuilder.enableMultiInstanceInvalidation()
                configuredBuilder.addMigrations(*SummaryMigrations().getMigrations())
                if (getApplication().isProcess(":device")) {
                    configuredBuilder.addCallback(ProjectSummaryDbHelper(getApplication()))
                }
                return databaseBuilder.build()
            }
        }

        /**
         * Always "cn", so the isNotEmpty check in instance cannot fail while this getter stays as
         * it is.
         */
        val region: String
            get() = "cn"

        val instance: ProjectSummaryDatabase
            get() = synchronized(ProjectSummaryDatabase::class.java) {
                // A null userId falls back to "no_account", so a signed-out user still gets a
                // database in a directory of its own.
                val accountUid =
                    AccountService.getAccountService().userId ?: "no_account"
                val region = region
                check(region.isNotEmpty()) {
                    "account , region is $region, database instance initialization need be after region has be selected"
                }
                val tag = "FitnessSummaryDatabase"
                if (databases[accountUid] == null) {
                    synchronized(ProjectSummaryDatabase::class.java) {
                        if (databases[accountUid] == null) {
                            AppLogger.logVerbose(tag, "getInstance: make dbRegionMap")
                            databases[accountUid] = ConcurrentHashMap<String, ProjectSummaryDatabase>()
                        }
                    }
                }
                var dbInstance: ProjectSummaryDatabase?
                val dbMap = databases[accountUid]!!
                // The also stores the lookup in dbInstance, so a hit returns the cached database
                // directly. For example, the first call for uid "42" creates and stores
                // databases["42"]["cn"], and later calls return that same object.
                if (dbMap[region].also { dbInstance = it } == null) {
                    synchronized(ProjectSummaryDatabase::class.java) {
                        if (dbMap[region].also { dbInstance = it } == null) {
                            // Dropping any other region's entry keeps a single database per
                            // account in the map.
                            dbMap.clear()
                            dbInstance = createDatabase(accountUid)
                            dbMap[region] = dbInstance!!
                            AppLogger.logDebug(tag, "getInstance: dbInstance = $dbInstance")
                        }
                    }
                }
                dbInstance!!
            }
    }
}
