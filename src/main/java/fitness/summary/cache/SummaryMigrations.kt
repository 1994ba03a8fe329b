/*
 * Supplies Room's schema migrations for the summary database: version 1 to 2 adds the red_dot and
 * device_list tables, and 2 to 3 adds daily_report and project_list. Each step uses CREATE TABLE
 * IF NOT EXISTS, so running it on a database that already has the table changes nothing. Any
 * exception is logged instead of thrown, so the step still returns normally.
 */
package fitness.summary.cache

import app.log.AppLogger
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SummaryMigrations {
    /**
     * Lazy so the array is built on the first getMigrations call, after both fields below are
     * initialised; built eagerly here, it would hold nulls because those fields are declared
     * later.
     */
    private val migrationsLazy = lazy {
        arrayOf(migration1To2, migration2To3)
    }

    private val migration2To3 = Migration2To3()

    private val migration1To2 = Migration1To2()

    /**
     * Returns the same array instance on every call.
     */
    fun getMigrations() = migrationsLazy.value

    class Migration1To2 : Migration(1, 2) {

        override fun migrate(db: SupportSQLiteDatabase) {
            try {
//                red_dot
                val newSql: String =
                    "CREATE TABLE IF NOT EXISTS `red_dot` (`sid` TEXT NOT NULL, `dataType` TEXT NOT NULL, " +
                            "`timeInZero` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, " +
                            "`isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`dataType`, `timeInZero`))"

                // red_dot is keyed by dataType and timeInZero, and device_list below is keyed by
                // sid as well.
                db.execSQL(newSql)

//                device_list
                val deviceSql =
                    "CREATE TABLE IF NOT EXISTS `device_list` (`sid` TEXT NOT NULL, `dataType` TEXT NOT NULL, `timeInZero` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`dataType`, `sid`, `timeInZero`))"
                db.execSQL(deviceSql)

            } catch (e: Exception) {
                AppLogger.logError("FitnessSummaryDbMigration", "migration_2_3 exception", e)
            } finally {
                AppLogger.logVerbose("FitnessSummaryDbMigration", "migration_2_3 finish")
            }

        }
    }

    class Migration2To3 : Migration(2, 3) {

        override fun migrate(db: SupportSQLiteDatabase) {
            try {
//                daily_report
                val newSql: String =
                    "CREATE TABLE IF NOT EXISTS `daily_report` (`tag` TEXT NOT NULL, `key` TEXT NOT NULL, `time` INTEGER NOT NULL, `zoneOffset` INTEGER NOT NULL, `timeInZero` INTEGER NOT NULL, `value` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`tag`, `key`, `time`))"
                // daily_report rows are unique per tag, key and time.
                db.execSQL(newSql)

//                project_list
                val projectSql =
                    "CREATE TABLE IF NOT EXISTS `project_list` ('tenantId' TEXT NOT NULL, `projectId` TEXT NOT NULL, `projectName` TEXT NOT NULL, `projectIntroduction` TEXT NOT NULL, `COL_PROJECT_STATUS` INTEGER NOT NULL, PRIMARY KEY(`tenantId`, `projectId`))"
                db.execSQL(projectSql)


            } catch (e: Exception) {
                AppLogger.logError("FitnessSummaryDbMigration", "migration_2_3 exception", e)
            } finally {
                AppLogger.logVerbose("FitnessSummaryDbMigration", "migration_2_3 finish")
            }

        }
    }

    companion object
}
