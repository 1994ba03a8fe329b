/*
 * Implements SyncService by forwarding calls to two singletons that are fetched lazily:
 * ServerIncSync runs the sync pass and ProjectServerHistorySync pulls fitness data by time range
 * and key. Every call catches any Exception and logs it, so failures never reach the caller.
 */
package app.remote2

import app.log.FitnessLog
import app.sync.SyncCallback
import app.sync.SyncService
import fitness.db.ProjectServerHistorySync
import fitness.db.ServerIncSync

class  ServerSyncManager: SyncService {
    private val tag:String = "FitnessServerSyncMgr";

    /**
     * Resolved on first access, so the singleton is not fetched until a sync method runs.
     */
    private val syncMgrLazy:Lazy<ServerIncSync> = lazy { ServerIncSync.instance }
    val syncMgr:ServerIncSync
        get() = syncMgrLazy.value

    private val dbMgrLazy:Lazy<ProjectServerHistorySync> =
        lazy { ProjectServerHistorySync.getInstance() }
    val dbMgr:ProjectServerHistorySync
        get() = dbMgrLazy.value;

    override fun syncKeysInRange(
        beginTime: Long,
        endTime: Long,
        vararg  keys: String
    ) {
        try {
            FitnessLog.verbose(tag, "pullServerFitnessData")
            dbMgr.pullFitnessData(
                beginTime,
                endTime,
                keys.toList()
            )
        } catch (ex: Exception) {
            FitnessLog.error(tag, "pullServerFitnessData", ex)
        }
    }

    override fun syncWithServer(isAuto: Boolean, callerFrom: String,callback: SyncCallback?) {
        try {
            FitnessLog.verbose(tag, "syncWithServer")
            syncMgr.syncWithServer(isAuto, callerFrom, callback)
            // Runs only after syncWithServer returns normally; if that call throws, the catch
            // skips this pull.
            dbMgr.pullRecentLeastOneYearData()
        } catch (ex: Exception) {
            FitnessLog.error(tag, "syncWithServer", ex)
        }
    }

    override fun cancel() {
        try {
            FitnessLog.verbose(tag, "pullRedDotData")
        } catch (ex: Exception) {
            FitnessLog.error(tag, "pullRedDotData", ex)
        }
    }
}
