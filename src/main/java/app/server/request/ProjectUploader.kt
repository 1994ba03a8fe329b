package app.server.request

import app.fds.FdsTransfer
import app.health.dao.FdsDataIdDao
import app.health.dao.FdsDataIdEntity
import app.log.FitnessLog
import app.process.getApplication
import app.util.launchScope
import app.util2.FitnessFileUtils
import com.mi.fitness.persist.db.ProjectDatabase
import fitness.data.FitnessDataId
import kotlinx.coroutines.Dispatchers

/**
 * Uploads raw data files kept in internal storage to the object store. Each file is first noted
 * as pending in fds_data_id and marked uploaded once the store has it.
 */
object ProjectUploader {

    private const val TAG = "ProjectUploader"

    /**
     * Returns true once the file is queued; the upload itself runs in the background.
     */
    fun upload(sid: String, dataId: FitnessDataId): Boolean {
        val dao = ProjectDatabase.getInstance().fdsDataIdDao()
        val entity = FdsDataIdEntity(sid, dataId.toBytes()).apply {
            time = dataId.timeStamp
            dailyType = dataId.dailyType
            fileType = dataId.fileType
            projectId = dataId.researchId
        }
        dao.upsert(entity)
        launchScope(Dispatchers.IO) {
            uploadEntity(dao, entity)
        }
        return true
    }

    /**
     * Uploads every file still pending, for example after a failed or interrupted upload.
     */
    suspend fun uploadProjectData() {
        val dao = ProjectDatabase.getInstance().fdsDataIdDao()
        dao.getPending().forEach { uploadEntity(dao, it) }
    }

    private suspend fun uploadEntity(dao: FdsDataIdDao, entity: FdsDataIdEntity) {
        val dataId = FitnessDataId(entity.idBytes)
        val data = FitnessFileUtils.readFileBytes(FitnessFileUtils.getInternalFile(getApplication(), entity.sid, dataId))
        if (data == null) {
            FitnessLog.fatal(TAG, "upload: no file of $dataId")
            return
        }
        val result = FdsTransfer.instance.uploadToFds(entity.sid, dataId, data)
        FitnessLog.verbose(TAG, "upload $dataId: $result")
        if (result.isSuccess) {
            entity.isUpload = true
            dao.upsert(entity)
        }
    }
}
