/*
 * Base for a per-database connector that supplies the open helper and the table mappers, and on
 * first use brings the version table, draft tables and triggers in line with each mapper's
 * version. initialize succeeds at most once per instance: a volatile flag is checked both before
 * and inside the lock. A failure, such as a missing source table, is only logged and leaves the
 * flag false, so the next call retries the whole pass. syncTable chooses between create, upgrade
 * or trigger-only work by comparing the stored version with the mapper's version.
 */
package app.db.schema

import app.log.AppLogger
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections

abstract class SummaryConnector {
    private val lock = Any()

    @Volatile
    private var initialized = false

    abstract fun getDbHelper(): SupportSQLiteOpenHelper
    protected abstract fun createMappers(): List<TableMapper>

    private var mappers: List<TableMapper>? = null

    /**
     * The list from createMappers is cached after the first call and wrapped so callers cannot
     * modify it.
     */
    fun getMappers(): List<TableMapper> {
        if (mappers != null) {
            return mappers!!
        }
        synchronized(this) {
            mappers = Collections.unmodifiableList(createMappers())
        }
        return mappers!!
    }

    fun initialize(db: SupportSQLiteDatabase) {
        if (initialized) {
            return
        }
        synchronized(lock) {
            if (initialized) {
                return
            }
            // The version table has to exist before syncTable reads it. Each source table is
            // checked first because the triggers attach to it.
            try {
                createVersionTable(db)
                val tables = getMappers()
                for (mapper in tables) {
                    val table = mapper.tableName
                    if (!SqlUtils.tableExists(db, table)) {
                        throw IllegalStateException("can't find table $table in db ${db.path}")
                    }
                    syncTable(db, mapper)
                }
                initialized = true
            } catch (e: Exception) {
                AppLogger.logError("Summary_Sync", "initSummaryConnector error", e)
            }
        }
    }

    fun createVersionTable(db: SupportSQLiteDatabase) {
        VersionTable.createVersionTable(db)
    }

    /**
     * No stored row gives -1, which creates the draft table, records the version and adds the
     * triggers. A stored 2 with a mapper at 3 adds the missing columns, stores 3 and rebuilds the
     * triggers. An equal or lower mapper version only rebuilds the triggers. The triggers are
     * rebuilt on every path because createTriggers drops them and recreates them from the draft
     * table's current columns.
     */
    fun syncTable(db: SupportSQLiteDatabase, mapper: TableMapper) {
        val table = mapper.tableName
        val tableMapperVersion = mapper.version
        val version: Int = VersionTable.getVersion(db, table)
        // 新建表
        if (version < 0) {
            DraftTableManager.createDraftTable(db, mapper)
            VersionTable.insertVersion(db, table, tableMapperVersion)
            TriggerHelper.createTriggers(db, mapper)
        } else {
            if (tableMapperVersion > version) {
                DraftTableManager.upgradeDraftTable(db, mapper)
                VersionTable.updateVersion(db, table, tableMapperVersion)
                TriggerHelper.createTriggers(db, mapper)
            } else {
                TriggerHelper.createTriggers(db, mapper)
            }
        }
    }
}
