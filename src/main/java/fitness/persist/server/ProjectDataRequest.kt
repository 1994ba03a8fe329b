/*
 * Client for the project data endpoints of ProjectDataApi. It can fetch data by time or by
 * watermark, fetch the server's maximum watermark, and push local records. Each call serializes
 * its parameters to a JSON string with Gson and sends that string through mService. The raw
 * response then goes to the httpResultHandler of the ScopeProvider, which is looked up from the
 * application context. The watermark request and the upload tag themselves with this phone's
 * device id.
 */
package fitness.persist.server

import android.annotation.SuppressLint
import app.project.sync.GetProjectByTimeParams
import app.project.sync.GetProjectByTimeResponse
import app.project.sync.GetProjectByWMParams
import app.project.sync.GetProjectByWMResponse
import app.project.sync.GetProjectMaxWMResponse
import app.health.sync.ProjectDataApi
import app.project.sync.ProjectDataModel
import app.project.sync.UpProjectParams
import app.project.sync.UpProjectResponse
import app.log.AppLogger
import app.net.BaseRequest
import app.process.getApplication
import app.util.ScopeProvider
import di.EntryPoints
import app.util2.AppUtil
import app.util2.DeviceUtils
import com.google.gson.Gson

@SuppressLint("HardwareIds")
class ProjectDataRequest : BaseRequest<ProjectDataApi>() {

    companion object {
        /**
         * This is the single shared instance, and creating it reads the device id once.
         */
        val instance = ProjectDataRequest()
        val TAG = "FitnessDataRequest"
    }

    private val gson: Gson by lazy { Gson() }
    /**
     * Read once when the object is built; it falls back to an empty string when DeviceUtils
     * returns null.
     */
    private val phoneId: String =
        DeviceUtils.getDeviceId(AppUtil.getApplication()) ?: ""


    suspend fun getProjectDataByTime(params: GetProjectByTimeParams): GetProjectByTimeResponse {
        val response = mService.getProjectDataByTime(gson.toJson(params))
        return EntryPoints.getFromContext(getApplication(), ScopeProvider::class.java)
            .scope.httpResultHandler.convertResponse(response)

    }

    suspend fun getProjectDataByWM(watermark: Long): GetProjectByWMResponse {
        AppLogger.logVerbose(
            TAG,
            "从服务器同步数据下来:watermark: $watermark, phoneId $phoneId"
        )
        val response = mService.getProjectDataByWatermark(
            gson.toJson(
                GetProjectByWMParams(
                    phoneId,
                    watermark
                )
            )
        )
        return EntryPoints.getFromContext(getApplication(), ScopeProvider::class.java)
            .scope.httpResultHandler.convertResponse(response)
    }


    suspend fun getProjectMaxWaterMark(): Long {
        val response = mService.getMaxProjectDataWatermark()
        // convertResponse is called with Any type arguments, so the result is cast here, and a
        // converted result of any other type throws ClassCastException.
        return (EntryPoints.getFromContext(getApplication(), ScopeProvider::class.java)
            .scope.httpResultHandler.convertResponse<Any, Any>(response) as GetProjectMaxWMResponse).watermark
    }


    suspend fun upProjectData(dataList: List<ProjectDataModel>): Boolean {
        val params = UpProjectParams(phoneId, dataList.toMutableList())
        val p = gson.toJson(params)
        AppLogger.logVerbose(TAG, "推送数据到服务器: $p")
        val response = mService.upProjectData(p)
        // Only the success flag of the converted UpProjectResponse is returned, and the same cast
        // rule as in getProjectMaxWaterMark applies.
        return (EntryPoints.getFromContext(getApplication(), ScopeProvider::class.java)
            .scope.httpResultHandler.convertResponse<Any, Any>(response) as UpProjectResponse).success
    }

}
