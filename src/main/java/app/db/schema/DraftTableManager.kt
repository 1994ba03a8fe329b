/*
 * Creates, widens, reads and purges the draft table that the source-table triggers fill.
 * createDraftTable lays out an autoincrement _id, then the key, sid and time columns, then every
 * entry of the mapper's columnTypes, then the deleted flag. upgradeDraftTable later adds only
 * those columnTypes entries that the live table lacks. queryTimeList and deleteDraftTimes work as
 * a pair: the first returns up to 1000 time-in-zone values with their _id values, and the second
 * deletes exactly those _id values once the caller has used the batch.
 */
package app.db.schema

import android.annotation.SuppressLint
import android.database.Cursor
import app.log.AppLogger
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

object DraftTableManager {
    fun createDraftTable(db: SupportSQLiteDatabase, mapper: TableMapper) {
        val dbTable: String = mapper.draftTableName
        val sql = StringBuilder()
        sql.append("CREATE TABLE IF NOT EXISTS ")
        sql.append(dbTable).append("(")
        // Only the deleted-flag column is passed true, and it is the last column appended before
        // the closing parenthesis.
        SqlUtils.appendColumnDefinition(
            sql,
            getIdColumn(),
            "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
            false
        )
        SqlUtils.appendColumnDefinition(sql, mapper.keyColumn, "TEXT", false)
        SqlUtils.appendColumnDefinition(sql, mapper.sidColumn, "TEXT", false)
        SqlUtils.appendColumnDefinition(sql, mapper.timeColumn, "INTEGER", false)
        // Each extra column takes the SQL type that SqlUtils.sqlTypeOf derives from its class, in
        // the map's iteration order.
        for ((key, value) in mapper.columnTypes) {
            SqlUtils.appendColumnDefinition(sql, key, SqlUtils.sqlTypeOf(value), false)
        }
        SqlUtils.appendColumnDefinition(
            sql,
            mapper.deletedColumn,
            "INTEGER DEFAULT 0",
            true
        )
        sql.append(")")
        db.execSQL(sql.toString())
        AppLogger.logVerbose("Summary_Sync", "create draft table $dbTable")
    }

    fun upgradeDraftTable(db: SupportSQLiteDatabase, mapper: TableMapper) {
        val dbTable = mapper.draftTableName
        // Only the columnTypes keys are compared with the live columns, so the fixed columns are
        // never re-added and columns dropped from the mapper stay in the table. For example, if
        // columnTypes holds a, b and timeIn0Tz and the table already has a and b, only timeIn0Tz
        // is added.
        val columnNames = SqlUtils.getColumnNames(db, dbTable, false)
        val missing: MutableSet<String> = mapper.columnTypes.keys.toMutableSet()
        missing.removeAll(columnNames)
        if (missing.isEmpty()) {
            return
        }
        for (addColumn in missing) {
            val clazz = mapper.columnTypes[addColumn]
                ?: throw IllegalStateException("not found column type: $addColumn")
            var sql = java.lang.String.format(
                "ALTER TABLE %s ADD COLUMN %s %s",
                dbTable, addColumn, SqlUtils.sqlTypeOf(clazz)
            )
            // A default clause is added only when the mapper supplies one, so existing rows get
            // that value instead of NULL. For example, "ALTER TABLE _draft_x ADD COLUMN timeIn0Tz
            // <type> default <seconds>".
            val defaultValue = mapper.getDefaultValue(addColumn)
            if (defaultValue != null) {
                sql = "$sql default $defaultValue"
            }
            db.execSQL(sql)
            AppLogger.logVerbose("Summary_Sync", "Upgrade: $sql")
        }
        AppLogger.logVerbose("Summary_Sync", "upgrade draft table $dbTable")
    }

    private fun getIdColumn(): String {
        return "_id"
    }

    /**
     * Removes the draft rows whose _id is in idList by building an IN list. For example, [3, 7, 9]
     * becomes "(3,7,9)". An empty list becomes "(-1)", which no autoincrement _id matches.
     * Failures are logged and swallowed, so those rows remain and queryTimeList returns them
     * again.
     */
    fun deleteDraftTimes(
        dbHelper: SupportSQLiteOpenHelper,
        mapper: TableMapper,
        idList: List<Long>,
    ) {
        val dbTable: String = mapper.draftTableName
        val db: SupportSQLiteDatabase = dbHelper.writableDatabase
        try {
            val sb = StringBuilder()
            sb.append("(")
            if (idList.isEmpty()) {
                sb.append("-1") // 保持语义正确
            } else {
                for (j in idList.indices) {
                    sb.append(idList[j])
                    if (j < idList.size - 1) {
                        sb.append(",")
                    }
                }
            }
            sb.append(")") // 保持语义正确

            // 清理掉汇总记录表中的记录。
            db.execSQL("delete from $dbTable where ${getIdColumn()} in $sb")
            AppLogger.logVerbose("Summary_Sync", "delete ${idList.size} items from $dbTable")
        } catch (e: Exception) {
            AppLogger.logError("Summary_Sync", "delete draft table time list error", e)
        }
    }

    /**
     * Selects rows whose time-in-zone value is at least 0, newest first, capped at 1000.
     * timeList[i] and pkList[i] always come from the same row. On an exception, the rows read so
     * far are still returned and the cursor is closed in finally. Both names passed to
     * getColumnIndex are in the select list.
     */
    @SuppressLint("Range")
    fun queryTimeList(
        dbHelper: SupportSQLiteOpenHelper,
        mapper: TableMapper,
    ): Pair<List<Long>, List<Long>> {
        val dbTable: String = mapper.draftTableName
        val idColumn = getIdColumn()
        val timeColumn: String = mapper.timeInZoneColumn
        val sql =
            "select $idColumn, $timeColumn from $dbTable where $timeColumn >= 0 order by $timeColumn desc limit 1000"
        val timeList: MutableList<Long> = ArrayList()
        val pkList: MutableList<Long> = ArrayList()
        val db: SupportSQLiteDatabase = dbHelper.writableDatabase
        var cursor: Cursor? = null
        try {
            cursor = db.query(sql)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val pk: Long = cursor!!.getLong(cursor.getColumnIndex(idColumn))
                    val time: Long = cursor.getLong(cursor.getColumnIndex(timeColumn))
                    timeList.add(time)
                    pkList.add(pk)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            AppLogger.logError("Summary_Sync", "query time list error", e)
        } finally {
            SqlUtils.closeQuietly(cursor)
        }
        if (timeList.isNotEmpty()) {
            val min = timeList.first()
            val max = timeList.last()
            val size = timeList.size
            AppLogger.logDebug("Summary_Sync", "$dbTable:queryTimeList range [$min-$max], size = $size")
        } else {
            AppLogger.logDebug("Summary_Sync", "$dbTable:queryTimeList range is empty")
        }
        return Pair(timeList, pkList)
    }
}
