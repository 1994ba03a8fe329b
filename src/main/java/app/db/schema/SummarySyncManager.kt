/*
 * Process-wide singleton. Broadcast actions arriving at onPairReceived, or direct calls to
 * startUpdate, queue one message per registered database for the sync handler thread. That thread
 * drains each mapper's draft table batch by batch into SummaryUpdater. Database names and
 * connectors are registered by SummaryDatabaseCallback. If none are registered yet, startUpdate
 * opens the project database once in the background so that its callback registers, then retries.
 */
package app.db.schema

import android.os.Handler
import android.os.Message
import app.log.AppLogger
import app.log.FitnessLog
import app.process.launchOnDefault
import app.sync.PairCallback
import com.mi.fitness.persist.db.ProjectDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import summary.SummaryUpdater
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Forwards the rows collected in the draft tables of the registered databases to the
 * summary updater on a dedicated handler thread, then removes them from the draft tables.
 */
class SummarySyncManager private constructor() : PairCallback {
    companion object {
        private val INSTANCE = SummarySyncManager()

        @JvmStatic
        fun getInstance(): SummarySyncManager {
            return INSTANCE
        }
    }

    @Volatile
    private var started = false

    @Volatile
    private var busy = false
    private val databaseNames: MutableSet<String> = CopyOnWriteArraySet()
    /**
     * Only what == 1 is handled, carrying the database name in obj and the reason in arg1. While
     * busy is set, incoming messages are consumed and dropped.
     */
    private val handler =
        SyncThreadHolder.createHandler(Handler.Callback { msg ->
            if (busy) {
                return@Callback true
            }
            if (msg.what == 1) {
                busy = true
                val databaseName = msg.obj as String
                syncDatabase(databaseName, msg.arg1)
                busy = false
                return@Callback true
            }
            false
        })

    /**
     * Both known actions map to reason 20; any other action is only logged.
     */
    override fun onPairReceived(action: String?, reason: String?) {
        FitnessLog.info("Summary_Sync", ">>> start update summary, action: $action, reason: $reason")
        when (action) {
            "recent_data_changed_broadcast",
            "history_fitness_data_changed_broadcast" -> startUpdate(20)

            else -> FitnessLog.info("Summary_Sync", "doSummarySync: unknown action:$action")
        }
    }

    /**
     * Before sending, any pending what-1 message whose obj is this same name object is removed, so
     * a burst of requests collapses into one queued sync per database.
     */
    fun startUpdate(reason: Int) {
        if (databaseNames.isNotEmpty()) {
            for (name in databaseNames) {
                val msg = Message.obtain()
                msg.what = 1
                msg.arg1 = reason
                msg.obj = name
                handler.removeMessages(1, name)
                handler.sendMessage(msg)
                FitnessLog.verbose("Summary_Sync", "update database $name")
            }
        } else {
            FitnessLog.info("Summary_Sync", "no database to update")
            // started is set before the database is opened, so the background open happens at most
            // once. Opening writableDatabase fires the Room callback that registers the database,
            // and the recursive startUpdate then finds it. If nothing is registered even then, no
            // further launch follows.
            if (!started) {
                launchOnDefault {
                    started = true
                    ProjectDatabase.getInstance().openHelper.writableDatabase
                    startUpdate(reason)
                }
            }
        }
    }

    private fun syncDatabase(databaseName: String, reason: Int) {
        syncTables(databaseName, reason)
    }

    private fun syncTables(databaseName: String, reason: Int) {
        val connector = getConnector(databaseName)
        if (connector == null) {
            AppLogger.logInfo("Summary_Sync", "updateForDataChanged, empty connector")
            return
        }
        val mappers: List<TableMapper> = connector.getMappers()
        if (mappers.isEmpty()) {
            AppLogger.logInfo("Summary_Sync", "no table to sync summary")
        }
        val helper = connector.getDbHelper()
        for (mapper in mappers) {
            val table = mapper.tableName
            // This table is skipped by name and its draft rows are never drained here.
            if (table == "blood_pressure_medical_record") {
                AppLogger.logVerbose("Summary_Sync", "not support ($table)")
                continue
            }
            AppLogger.logVerbose("Summary_Sync", ">>>> start doSync table $table, reason:$reason")

            // 使用循环保证如果数据很多，则分多次计算，并且每次计算完毕之后对数据源表的删除时间戳均操作
            do {
                val pair = DraftTableManager.queryTimeList(helper, mapper)
                val timeList: List<Long> = pair.first
                val pkList: List<Long> = pair.second
                val isEnd = timeList.isEmpty()
                AppLogger.logVerbose("Summary_Sync", "$table: sync update count=${timeList.size}")
                SummaryUpdater.INSTANCE.update(mapper.dataType, timeList)
                // 删除汇总记录表中时间戳
                DraftTableManager.deleteDraftTimes(helper, mapper, pkList)
            } while (!isEnd)
            AppLogger.logVerbose("Summary_Sync", "<<<< finished doSync table $table")
        }
    }

    fun registerDatabase(databaseName: String) {
        databaseNames.add(databaseName)
    }

    /**
     * Written from the Room callback's thread and read on the sync thread, hence the concurrent
     * map keyed by database name.
     */
    private val connectors: MutableMap<String, SummaryConnector> = ConcurrentHashMap()

    private fun getConnector(databaseName: String): SummaryConnector? {
        return connectors[databaseName]
    }

    fun initConnector(databaseName: String, db: SupportSQLiteDatabase) {
        val connector = getConnector(databaseName)
        connector?.initialize(db)
    }

    fun registerConnector(databaseName: String, connector: SummaryConnector) {
        connectors[databaseName] = connector
    }
}
