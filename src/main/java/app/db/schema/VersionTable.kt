/*
 * Keeps one version number per source table in _version_table_, keyed by table name through the
 * primary key. getVersion returns -1 when there is no row, which syncTable reads as "draft table
 * not yet created". insertVersion replaces any existing row, while updateVersion rewrites only the
 * version of a matching row. createVersionTable must run before the other methods.
 */
package app.db.schema

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.log.AppLogger
import androidx.sqlite.db.SupportSQLiteDatabase

object VersionTable {
    fun getVersion(db: SupportSQLiteDatabase, tableName: String): Int {
        var c: Cursor? = null
        try {
            c = db.query(
                "select version from _version_table_ where table_name = ?", arrayOf(
                    tableName
                )
            )
            // -1 stays distinct from a stored 0, the column default. The primary key allows at
            // most one row per table, so only the first row is read.
            if (c.count == 0) {
                return -1
            }
            c.moveToNext()
            return c.getInt(0)
        } finally {
            SqlUtils.closeQuietly(c)
        }
    }

    fun insertVersion(db: SupportSQLiteDatabase, tableName: String, version: Int) {
        val values = ContentValues()
        values.put("table_name", tableName)
        values.put("version", version)
        db.insert("_version_table_", SQLiteDatabase.CONFLICT_REPLACE, values)
        AppLogger.logVerbose("Summary_Sync", "insert table version, table:$tableName, version:$version")
    }

    /**
     * When no row matches, nothing is updated and nothing is inserted; a version row is created
     * only by insertVersion.
     */
    fun updateVersion(db: SupportSQLiteDatabase, tableName: String, version: Int) {
        val values = ContentValues()
        values.put("version", version)
        db.update(
            "_version_table_",
            SQLiteDatabase.CONFLICT_REPLACE,
            values,
            "table_name = ?",
            arrayOf(tableName)
        )
        AppLogger.logVerbose("Summary_Sync", "update table version, table:$tableName, version:$version")
    }

    fun createVersionTable(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS _version_table_ (table_name TEXT PRIMARY KEY NOT NULL, version INTEGER DEFAULT 0)")
    }
}
