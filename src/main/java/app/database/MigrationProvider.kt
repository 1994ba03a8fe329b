/*
 * Supplies the Room schema migrations for ProjectDatabase, where each step only creates the tables
 * that a version lacks. migrations bundles both steps in version order, 1 to 2 and then 2 to 3.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationProvider {
    /**
     * Lazy, so the array is built on first access, after migration1To2 and migration2To3 below are
     * initialised; an eager initialiser here would run before them and read null.
     */
    val migrations by lazy { arrayOf(getMigration1To2(), getMigration2To3()) }
    private val migration1To2 = Migration1To2()
    private val migration2To3 = Migration2To3()

    fun getMigration1To2(): Migration = migration1To2
    fun getMigration2To3(): Migration = migration2To3

    companion object;
    class Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // CREATE TABLE IF NOT EXISTS leaves an existing table untouched. Both tables share the
            // same columns and a composite primary key of key, sid, time and projectId, and
            // hr_medical_record adds ppgMeasureMethod.
            database.execSQL("CREATE TABLE IF NOT EXISTS `hr_medical_record` (`key` TEXT NOT NULL, `sid` TEXT NOT NULL, `time` INTEGER NOT NULL, `zoneOffsetInSec` INTEGER NOT NULL, `zoneName` TEXT, `timeIn0Tz` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `value` TEXT, `ppgMeasureMethod` INTEGER NOT NULL, PRIMARY KEY(`key`, `sid`,`time`,`projectId`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `sport_injuries` (`key` TEXT NOT NULL, `sid` TEXT NOT NULL, `time` INTEGER NOT NULL, `zoneOffsetInSec` INTEGER NOT NULL, `zoneName` TEXT, `timeIn0Tz` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`key`, `sid`,`time`,`projectId`))")
        }
    }

    class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds the sleep_research_record table that TableConfigProvider maps to
            // HomeDataType.SLEEP_RESEARCH.
            database.execSQL("CREATE TABLE IF NOT EXISTS `sleep_research_record` (`key` TEXT NOT NULL, `sid` TEXT NOT NULL, `time` INTEGER NOT NULL, `zoneOffsetInSec` INTEGER NOT NULL, `zoneName` TEXT, `timeIn0Tz` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`key`, `sid`,`time`,`projectId`))")
        }
    }
}
