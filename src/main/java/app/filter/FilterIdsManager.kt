/*
 * Decides which fitness data ids for a device still need syncing and records each one in the sync
 * table. fetchUnSyncedDataIds takes a packed array of 11-byte ids, and each id goes through
 * needToSyncData, which checks checkRemoteSyncState and, on true, inserts a DataSyncEntity before
 * the id is kept. Kept ids of file type 0 or 1 are moved ahead of the others. The DAO is created
 * from ZenvaTroDataBase on first use and shared by all calls.
 */
package app.filter

import app.devicesync.DataSyncDao
import app.devicesync.DataSyncEntity
import app.log.AppLogger
import app.process.closeQuietly
import app.util2.HexUtil
import com.mi.hospital.sync.db.ZenvaTroDataBase
import fitness.data.FitnessDataId
import log2.FitnessLog
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer

object FilterIdsManager {

    private val syncDataDao: Lazy<DataSyncDao> = lazy {
        ZenvaTroDataBase.instance.syncDao()
    }

    fun getSyncDataDao() : DataSyncDao {
        return syncDataDao.value
    }

    private suspend fun needToSyncData(did : String , dataId: FitnessDataId, isTodayId : Boolean) : Boolean{
        val res = checkRemoteSyncState(did , dataId)
        // An id requested for today is forced to sync unless its fileType is 2; this flag is only
        // stored and does not change the result.
        val forceSync =  isTodayId && dataId.fileType != 2
        FitnessLog.logWarn("Hospital_Filter", "toSyncData($res)-forceSync($forceSync): $dataId")
        if (res){
            uploadSyncEntity(did , dataId , forceSync)
        }
        return res
    }

    /**
     * Returns true for every id, so every id is recorded and kept.
     */
    internal suspend fun checkRemoteSyncState(did : String, dataId: FitnessDataId) : Boolean {
        return true
    }

    internal suspend fun uploadSyncEntity(did: String, dataId: FitnessDataId, forceSync: Boolean){
        val dataSyncEntity = DataSyncEntity(did, dataId.toBytes(), 0)
        dataSyncEntity.forceSync = forceSync
        val  ids = HexUtil.toFormattedHexString(dataId.toBytes())
        AppLogger.logVerbose("Hospital_Filter" , "-------> dataSyncEntity:$dataSyncEntity , ids:$ids")
        getSyncDataDao().insert(arrayOf(dataSyncEntity))
    }

    /**
     * Null or empty input gives null; exactly 11 bytes is handled as one id and returns either the
     * same array or null.
     */
    private suspend fun getUnSyncedDataIds(did : String, ids: ByteArray?, isTodayRequest : Boolean): ByteArray?{

        if (ids == null || ids.isEmpty()){
            return null
        }
        AppLogger.logVerbose("Hospital_Filter2" , "ids:${HexUtil.toFormattedHexString(ids)}")
        if (ids.size == 11){
            val id = FitnessDataId(ids)
            if (needToSyncData(did , id, isTodayRequest))
                return ids
            else
                return  null
        }else{
            val byteBuffer = ByteBuffer.wrap(ids)
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                var pos =0
                // pos follows the buffer's read position, and trailing bytes that do not fill a
                // whole id are ignored, so 25 bytes yield two ids.
                while (pos +11 <= ids.size){
                    val id = ByteArray(11)
                    byteBuffer.get(id)
                    val realId = FitnessDataId(id)
                    if (needToSyncData(did, realId, isTodayRequest)){
                        // 文件类型为 0 或 1 的 id 放到最前面
                        if (byteArrayOutputStream.size() > 0 && (realId.fileType == 1 || realId.fileType == 0)) {
                            val before = byteArrayOutputStream.toByteArray()
                            byteArrayOutputStream.reset()
                            byteArrayOutputStream.write(id)
                            byteArrayOutputStream.write(before)
                        } else {
                            byteArrayOutputStream.write(id)
                        }
                    }
                    pos += 11
                }
                byteArrayOutputStream.flush()
                val byteArr = byteArrayOutputStream.toByteArray()
                AppLogger.logVerbose("Hospital_Filter" , "byteArr:${HexUtil.toFormattedHexString(byteArr)}")
                // If no id was kept this is an empty array, not null.
                return byteArr
            } catch (ex: IOException) {
                FitnessLog.logThrowable("Hospital_Filter", "getUnSyncedDataIds", ex)
            } finally {
                closeQuietly(byteArrayOutputStream)
            }
        }

        return null
    }

    suspend fun fetchUnSyncedDataIds(did: String, ids: ByteArray?, isTodayRequest: Boolean): ByteArray? {
        return getUnSyncedDataIds(did, ids, isTodayRequest)
    }

}
