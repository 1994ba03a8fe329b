/*
 * Moves health data from older Room databases into the shared ProjectDatabase when the new
 * database is created. onAsyncCreate checks two sources in order: first the default project_data
 * database, then, for a logged-in account, the no_account one. It hands each source to
 * migrateDatabase, which opens the old file with Room, runs migrateFdsData and then
 * migrateDailyRecords, and closes the file again. Each step copies rows into
 * ProjectDatabase.getInstance() before deleting them from the old file, and an old database is
 * deleted only when migrateDatabase returns true.
 */
package app.database

import account.AccountService
import account2.getAccountService
import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import app.log.AppLogger
import app.server.request.DailyRecordDaoUtils
import app.server.request.DatabaseProvider
import app.util2.FileUtils
import callback.AsyncDatabaseCallback
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.persist.db.ProjectDatabase
import fitness.summary.cache.AccountDirResolver
import java.io.File

class DataMigrationHelper(ctx: Context) : AsyncDatabaseCallback(ctx) {

    private val TAG = "DB_Trans"
    private val batchSize = 400

    override fun onAsyncCreate(db: SupportSQLiteDatabase) {
        // 数据迁移
        val context = getContext()
        // Set when either source migrates successfully; it only decides whether the final warning
        // is logged.
        var isDbHasData = false
        val defaultDbDir = File(FileUtils.getDatabasesDir(context), "project_data")
        if (defaultDbDir.exists()) {
            AppLogger.logVerbose(TAG, "onAsyncCreate: defaultDb exists")
            // A plain database name is passed here, while the no_account branch passes an absolute
            // path.
            val result = migrateDatabase("project_data")
            if (result) {
                AppLogger.logVerbose(TAG, "default project_data migration success")
                context.deleteDatabase("project_data")
                isDbHasData = true
            }
        }
        if (AccountService.getAccountService().isLoggedIn) {
            // 如果是非默认数据库，就迁移至默认数据库中
            // 检查非登录的数据库是否存在
            val notLoginDbDir = File(AccountDirResolver.resolveDir(context, "no_account", "cn"), "project_data")
            AppLogger.logVerbose(TAG, "not login db = $notLoginDbDir")
            // Skips the copy when the database being created is itself the no_account one, so it
            // never migrates into itself; if db.path is null the comparison is false and the
            // branch is skipped as well.
            if (notLoginDbDir.exists() && (db.path?.contains("no_account", ignoreCase = false) == false)) {
                AppLogger.logVerbose(TAG, "not login db exists, $notLoginDbDir")
                val notLoginDbPath = notLoginDbDir.absolutePath
                val result = migrateDatabase(notLoginDbPath)
                if (result) {
                    AppLogger.logVerbose(TAG, "not login project_data migration success")
                    context.deleteDatabase(notLoginDbPath)
                    isDbHasData = true
                }
            }
        }

        if (isDbHasData) {
            AppLogger.logWarn(TAG, "project_data migration finished")
        }
    }

    override fun isAsyncEnabled(): Boolean {
        return false
    }

    fun migrateDatabase(dbName: String): Boolean {
        val context = getContext()
        // 创建对应的数据库
        val preDb = Room.databaseBuilder(context, ProjectDatabase::class.java, dbName).build()
        try {
            val dbPath = preDb.openHelper.writableDatabase.path
            AppLogger.logVerbose(TAG, "doFitnessDataMigration: >>>> dbName = $dbName, oldDbPath = $dbPath")
            // Because of &&, daily records are moved only if migrateFdsData returns true; both
            // return true whenever they finish without throwing, and finally still closes preDb if
            // they throw.
            val isMigrationSuccess = migrateFdsData(preDb) && migrateDailyRecords(preDb)
            AppLogger.logVerbose(TAG, "doFitnessDataMigration: $dbPath migration finished <<<<<<")
            return isMigrationSuccess
        } finally {
            preDb.close()
        }
    }

    private fun defaultDataTypes(): List<HomeDataType> {
        return arrayListOf(HomeDataType.BLOOD_PRESSURE, HomeDataType.SLEEP, HomeDataType.HR)
    }

    /**
     * 迁移 daily item
     * @param legacyDatabase: 老库
     */
    private fun migrateDailyRecords(legacyDatabase: ProjectDatabase): Boolean {
        val defaultDb = ProjectDatabase.getInstance()
        for (type in defaultDataTypes()) {
            AppLogger.logVerbose(TAG, "migrationDailyRecord: $type start")
            val defaultDailyRecordDao = DatabaseProvider.getDailyRecordDao(type, defaultDb)
            val legacyDailyRecordDao =  DatabaseProvider.getDailyRecordDao(type, legacyDatabase)
            var records: List<Any> = emptyList()
            var count = 0
            do {
                // If either DAO is null for this type, records stays empty and the loop ends after
                // one pass with count 0.
                if (defaultDailyRecordDao != null && legacyDailyRecordDao != null) {
                    // Each pass reads up to batchSize rows with no time limit; since the batch is
                    // then deleted from the legacy DAO, the next query returns the following rows.
                    // For 950 rows the passes move 400, 400 and 150, the fourth query is empty,
                    // and count ends at 950.
                    records = DailyRecordDaoUtils.queryRecordsBefore(dao = legacyDailyRecordDao, upperTime = Long.MAX_VALUE, limit = batchSize)
                    if (records.isNotEmpty()) {
                        // Inserting before deleting means a failure in insertAll leaves the rows
                        // in the old database instead of losing them.
                        defaultDailyRecordDao.insertAll(records)
                        legacyDailyRecordDao.deleteAll(records)
                        count += records.size
                    }
                }
            } while (records.isNotEmpty())
            AppLogger.logVerbose(TAG, "migrationDailyRecord: $type finished, count = $count")
        }
        AppLogger.logVerbose(TAG, "migrationDailyRecord: all finished")
        return true
    }

    private fun migrateFdsData(dbInstance: ProjectDatabase): Boolean {
        AppLogger.logVerbose(TAG, "migrationFdsData: in")
        val db = ProjectDatabase.getInstance()
        val fdsDataIdDao = db.fdsDataIdDao()
        val fdsDataId = dbInstance.fdsDataIdDao()
        val unSyncedList = fdsDataId.getPending()

        // Pending rows are upserted into the shared database first and removed from the old one
        // afterwards; an empty list makes both calls receive no arguments.
        fdsDataIdDao.upsert(*unSyncedList.toTypedArray())
        fdsDataId.delete(*unSyncedList.toTypedArray())

        AppLogger.logVerbose(TAG, "migrationFdsData: finished, size = ${unSyncedList.size}")
        return true
    }
}
