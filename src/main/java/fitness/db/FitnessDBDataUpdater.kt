/*
 * Sends daily record writes either to a remote DataCenterRemote service or to local
 * DailyRecordDaoUtils calls in this process. The service is bound asynchronously when the single
 * instance in the companion is created. Until the binder callback delivers a non-null binder,
 * mRemoteService stays null and every write takes the local path. saveRecords first turns items
 * into SportRecordKeys, while recordDailyRecords passes the models through unchanged.
 * migrateDailyRecords always deletes old rows locally, in batches.
 */
package fitness.db

import app.log.FitnessLog
import app.process.getApplication
import app.process.isMainProcess
import app.remote.BinderDelegate
import app.remote.ServiceConnector
import app.remote2.DailyRecordItemModel
import app.remote2.DataCenterRemote
import app.remote2.SportRecordKey
import app.remote2.toSportRecordKey
import app.server.request.DailyRecordDaoUtils
import app.server.request.DatabaseProvider
import app.health.dao.BaseRecordEntity
import com.mi.fitness.data.export.data.item.DailyRecordItem

class FitnessDBDataUpdater{
    private var mRemoteService:DataCenterRemote? by BinderDelegate<DataCenterRemote>("mRemoteSyncMgr")

    init {
        ServiceConnector.getBinder(21712) {
            FitnessLog.verbose("FitnessDBDataUpdater", "getBinder")
            it?.let {
                FitnessLog.verbose("FitnessDBDataUpdater", "init server sync impl")
                mRemoteService = DataCenterRemote.Stub.asInterface(it)
            }
        }
    }

    /**
     * True only in the main process after binding. recordDailyRecords uses this check, while
     * saveRecords tests mRemoteService alone.
     */
    fun isRemoteAvailable():Boolean = getApplication().isMainProcess()
            &&mRemoteService!=null

     fun saveRecords(persistKey: String, recordList: List<DailyRecordItem>, allowSwitchProcess: Boolean): Boolean {
        // An empty list counts as success; false is returned only when no item yields a key.
        if (recordList.isEmpty()) {
            return true
        }

        val keyList = mutableListOf<SportRecordKey>()
        var realPersistKey: String? = null
        for (item in recordList) {
            item.toSportRecordKey(persistKey)?.let {
                // The last item that produced a key sets realPersistKey. If that item's dbKey is
                // null, it stays null and the persistKey argument is used below.
                realPersistKey = item.dbKey
                keyList.add(it)
            } ?: run {
                FitnessLog.fatal(
                    "FitnessDBDataUpdater",
                    "no support key ($item)"
                )
            }
        }
        if (keyList.isEmpty()) {
            return false
        }
        realPersistKey = realPersistKey ?: persistKey
        return if (allowSwitchProcess&& mRemoteService != null) {
            mRemoteService!!.saveRecords(realPersistKey, keyList)
        } else DailyRecordDaoUtils.softDeleteRecords(realPersistKey, keyList)
    }

    /**
     * Removes the records before [beforeTimestamp] in batches of 400.
     */
    fun migrateDailyRecords(persistKey: String, beforeTimestamp: Long) {
        val dao = DatabaseProvider.getDao(persistKey)
        val maxCount = 400
        var deleteCount = 0
        var lastBatch: List<BaseRecordEntity>

        // Each pass queries again from the start, because the rows from the previous batch are
        // gone. For example, if each query returns up to 400 rows, 1000 old rows take batches of
        // 400, 400 and 200, then one empty query ends the loop.
        while (true) {
            lastBatch = DailyRecordDaoUtils.queryRecordsBefore(
                dao!!,
                beforeTimestamp,
                maxCount
            )
            if (lastBatch.isEmpty()) {
                break
            }
            deleteCount += lastBatch.size
            dao.deleteAll(lastBatch)
        }
        FitnessLog.verbose(
            "FitnessDBDataUpdater",
            "migrationDailyRecord: $persistKey finished, count = $deleteCount"
        )
    }

    fun recordDailyRecords(persistKey: String, sid: String, projectId: Long, itemList: List<DailyRecordItemModel>, allowSwitchProcess: Boolean):Boolean{
        if (itemList.isEmpty()){
            return true
        }
        return if (allowSwitchProcess && isRemoteAvailable()){
            FitnessLog.verbose(
                "FitnessDBDataUpdater",
                "mRemoteService#recordDailyRecordToDB"
            )
            mRemoteService!!.saveRecordsWithTime(persistKey, sid, projectId, itemList)
        }else{
            DailyRecordDaoUtils.insertRecords(persistKey, sid, projectId, itemList)
        }
    }

    companion object {
        private val instance: FitnessDBDataUpdater = FitnessDBDataUpdater()

        fun getInstance():FitnessDBDataUpdater = instance
    }
}
