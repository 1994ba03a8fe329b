/*
 * Installs three AFTER triggers on a source table that copy rows into its draft table: inserts of
 * non-deleted rows, updates that set the deleted flag to non-zero, and hard deletes. Each trigger
 * is dropped and then recreated, so changes to the draft columns or the key filter take effect on
 * every syncTable run. The copied column list is read from the draft table and used both as the
 * insert targets and as new. or old. fields, so every listed column must also exist in the source
 * table.
 */
package app.db.schema

import androidx.sqlite.db.SupportSQLiteDatabase

object TriggerHelper {
    fun createTriggers(db: SupportSQLiteDatabase, mapper: TableMapper) {
        val sourceTable = mapper.tableName
        val draftTable: String = mapper.draftTableName
        // Read after syncTable has created or widened the draft table, so the triggers copy the
        // current column set.
        val columns = SqlUtils.getColumnNames(db, draftTable, false)

        // Insert触发器
        run {
            val triggerName = "_trigger_" + sourceTable + "_insert"
            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            createInsertTrigger(db, mapper, sourceTable, draftTable, columns, triggerName)
        }

        // Update触发器
        run {
            val triggerName = "_trigger_" + sourceTable + "_update_del"
            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            createUpdateTrigger(db, mapper, sourceTable, draftTable, columns, triggerName)
        }

        // Hard Delete触发器
        run {
            val triggerName = "_trigger_" + sourceTable + "_hard_del"
            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            createDeleteTrigger(db, sourceTable, draftTable, columns, triggerName)
        }
    }

    /**
     * The WHEN clause requires the deleted flag to be 0 and, when supportKeys is not empty, the
     * key to be in that list. For example, ["a","b"] adds " AND new.key IN ('a','b') ". An empty
     * supportKeys adds no key filter. INSERT OR REPLACE means a conflict with a draft-table
     * constraint overwrites the existing draft row.
     */
    private fun createInsertTrigger(
        db: SupportSQLiteDatabase,
        mapper: TableMapper,
        sourceTable: String?,
        draftTable: String,
        columns: List<String>,
        triggerName: String,
    ) {
        val sql = StringBuilder()
        sql.append("CREATE TRIGGER IF NOT EXISTS ").append(triggerName)
        sql.append(" AFTER INSERT ON ").append(sourceTable)
        sql.append(" FOR EACH ROW WHEN new.")
        sql.append(mapper.deletedColumn).append(" = 0 ")
        if (mapper.supportKeys.isNotEmpty()) {
            sql.append(" AND new.").append(mapper.keyColumn).append(" IN (")
            for (i in mapper.supportKeys.indices) {
                sql.append("'").append(mapper.supportKeys[i]).append("'")
                if (i < mapper.supportKeys.size - 1) {
                    sql.append(",")
                }
            }
            sql.append(") ")
        }
        sql.append(" BEGIN INSERT OR REPLACE INTO ").append(draftTable).append("(")
        SqlUtils.appendColumnNames(sql, null, columns)
        sql.append(") VALUES (")
        SqlUtils.appendColumnNames(sql, "new.", columns)
        sql.append("); END")
        db.execSQL(sql.toString())
    }

    /**
     * Because of UPDATE OF, this fires only when the UPDATE statement names the deleted column and
     * the new value is non-zero. The draft row gets the updated values, so its deleted flag is
     * non-zero. Updates that touch only other columns are not mirrored.
     */
    private fun createUpdateTrigger(
        db: SupportSQLiteDatabase,
        mapper: TableMapper,
        sourceTable: String?,
        draftTable: String,
        columns: List<String>,
        triggerName: String,
    ) {
        val sql = StringBuilder()
        sql.append("CREATE TRIGGER IF NOT EXISTS ").append(triggerName)
        sql.append(" AFTER UPDATE OF ").append(mapper.deletedColumn)
        sql.append(" ON ").append(sourceTable)
        sql.append(" FOR EACH ROW WHEN new.").append(mapper.deletedColumn).append("!=0")
        if (mapper.supportKeys.isNotEmpty()) {
            sql.append(" AND new.").append(mapper.keyColumn).append(" IN (")
            for (i in mapper.supportKeys.indices) {
                sql.append("'").append(mapper.supportKeys[i]).append("'")
                if (i < mapper.supportKeys.size - 1) {
                    sql.append(",")
                }
            }
            sql.append(") ")
        }
        sql.append(" BEGIN INSERT OR REPLACE INTO ").append(draftTable).append("(")
        SqlUtils.appendColumnNames(sql, null, columns)
        sql.append(") VALUES (")
        SqlUtils.appendColumnNames(sql, "new.", columns)
        sql.append("); END")
        db.execSQL(sql.toString())
    }

    /**
     * There is no WHEN clause, so every hard-deleted row is copied using its old values, with no
     * deleted-flag or key filter.
     */
    private fun createDeleteTrigger(
        db: SupportSQLiteDatabase,
        sourceTable: String?,
        draftTable: String,
        columns: List<String>,
        triggerName: String,
    ) {
        val sql = StringBuilder()
        sql.append("CREATE TRIGGER IF NOT EXISTS ").append(triggerName)
        sql.append(" AFTER DELETE ")
        sql.append(" ON ").append(sourceTable)
        sql.append(" BEGIN INSERT OR REPLACE INTO ").append(draftTable).append("(")
        SqlUtils.appendColumnNames(sql, null, columns)
        sql.append(") VALUES (")
        SqlUtils.appendColumnNames(sql, "old.", columns)
        sql.append("); END")
        db.execSQL(sql.toString())
    }
}
