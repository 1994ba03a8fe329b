/*
 * Requests upload or download URLs for the files of a project. Both public methods turn their
 * FDSItem array into a list and pass it to getFDSUrl, setting only the isUpload flag differently.
 * getFDSUrl serializes sid, projectId and the items, logs the JSON and calls the matching
 * FileUrlApi endpoint. It then converts the response into a map keyed by string.
 */
package fitness.persist.server

import app.fitness.persist.FitnessPersistUtils
import app.health.sync.FileUrlApi
import app.log.AppLogger
import app.net.BaseRequest
import app.process.getApplication
import app.project.sync.FDSItem
import app.project.sync.FDSRequestParam
import app.project.sync.FDSResultValue
import app.util.ScopeProvider
import di.EntryPoints

class ProjectFDSRequest : BaseRequest<FileUrlApi>() {
    
    companion object{
        private val TAG = "ProjectFDSRequest"
    }
    
    /**
     * 获取下载链接的id
     * **/
    suspend fun getDownloadFdsUrl(
        sid: String,
        projectId: Long,
        param: Array<FDSItem>
    ): Map<String, FDSResultValue> {
        return getFDSUrl(sid, projectId, param.toList(), false)
    }


    /**
     * 获取上传链接的id
     * **/
    suspend fun getUploadFdsUrl(
        sid: String,
        projectId: Long,
        param: Array<FDSItem>
    ): Map<String, FDSResultValue> {
        return getFDSUrl(sid, projectId, param.toList(), true)
    }


    private suspend fun getFDSUrl(
        sid: String,
        projectId: Long,
        param: List<FDSItem>,
        isUpload: Boolean
    ): Map<String, FDSResultValue> {

        val data = FDSRequestParam(sid, projectId, param)
        // This uses FitnessPersistUtils.toJson2 rather than a Gson instance, unlike
        // ProjectDataRequest.
        val json = FitnessPersistUtils.toJson2(data)
        // isUpload picks the endpoint: true calls getUploadUrl and false calls getDownloadUrl, and
        // both branches log and convert the response the same way.
        return if (isUpload) {
            AppLogger.logVerbose(TAG, "getUploadFDSUrl param $json")
            val response = mService.getUploadUrl(json)
            EntryPoints.getFromContext(getApplication(), ScopeProvider::class.java)
                .scope.httpResultHandler.convertResponse(response)
        } else {
            AppLogger.logVerbose(TAG, "getDownloadFDSUrl param $json")
            val response = mService.getDownloadUrl(json)
            EntryPoints.getFromContext(getApplication(), ScopeProvider::class.java)
                .scope.httpResultHandler.convertResponse(response)
        }

    }
}
