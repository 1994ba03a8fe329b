/*
 * Runs the project endpoints through HttpFlow blocks on an AndroidScope. Each call packs its
 * parameters into an insertion-ordered map, serializes it with mGson and sends the JSON as the
 * single data argument, then routes errors to fail and the block's value to success. Join times
 * for project ids 101 to 105 are also mirrored into ProjectJoinPreferences, both from the list
 * fetch and from joinProject. Joining and quitting share updateParticipationStatus and differ only
 * in the status code they send.
 */
package project

import api.response.ApiException
import app.log.AppLogger
import app.net.BaseRequest
import app.net.HttpFlow
import com.mi.research.project.http.bean.ProjectResult
import com.xiaomi.fitness.net.scope.AndroidScope
import project.join.ProjectJoinPreferences
import java.util.LinkedHashMap

class ProjectRequest : BaseRequest<ProjectApi>() {

    fun getProjectList(page: Int, pageSize: Int, success: (ProjectResult) -> Unit, fail: (ApiException) -> Unit) {
        HttpFlow(AndroidScope(), mService) {
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["page"] = page
            map["page_size"] = pageSize
            val jsonGet = mGson.toJson(map)
            // This first fetch is used only to refresh the stored join times; its list is not the
            // one handed to success.
            val projectResult = fetchProjectList(jsonGet)
            projectResult.result?.let { result ->
                if (result.projectList.isNotEmpty()) {
                    result.projectList.forEach { project ->
                        if (project.status == 1) {
                            when (project.projectId) {
                                101 -> ProjectJoinPreferences.instance.projectJoinHrTime = project.joinTime
                                102 -> ProjectJoinPreferences.instance.projectJoinBloodPressureTime = project.joinTime
                                103 -> ProjectJoinPreferences.instance.projectJoinSleepTime = project.joinTime
                                104 -> ProjectJoinPreferences.instance.projectJoinSportInjuriesTime = project.joinTime
                                105 -> ProjectJoinPreferences.instance.projectJoinBelvaViaTime = project.joinTime
                            }
                        }
                    }
                }
            }
            // The delivered list comes from a second request
            fetchProjectList(jsonGet).result
        }.onError {
            fail(it)
        }.success<ProjectResult> {
            success(it)
        }
    }

    fun joinProject(
        projectId: Int,
        updateTime: Int,
        success: (Boolean) -> Unit,
        fail: (ApiException) -> Unit,
    ) {
        // The preference is written right after the request is started, without waiting for its
        // outcome, so it is set even when the server call fails.
        updateParticipationStatus(projectId, updateTime, 1, success, fail)
        when (projectId) {
            101 -> ProjectJoinPreferences.instance.projectJoinHrTime = updateTime.toLong()
            102 -> ProjectJoinPreferences.instance.projectJoinBloodPressureTime =
                updateTime.toLong()
            103 -> ProjectJoinPreferences.instance.projectJoinSleepTime = updateTime.toLong()
            104 -> ProjectJoinPreferences.instance.projectJoinSportInjuriesTime = updateTime.toLong()
            105 -> ProjectJoinPreferences.instance.projectJoinBelvaViaTime = updateTime.toLong()
        }
    }

    fun stopResearchAndClearData(success: (Boolean) -> Unit, fail: (ApiException) -> Unit) {
        // Unix time in seconds
        val stopTime = System.currentTimeMillis() / 1000
        HttpFlow(AndroidScope(), mService) {
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["stop_time"] = stopTime
            // Always asks for cloud data to be cleared along with stopping the research.
            map["is_clear_cloud_data"] = true
            val json = mGson.toJson(map)
            // Yields null when the response carries no result.
            stopResearch(json).result?.success
        }.onError {
            fail(it)
        }.success<Boolean> {
            success(it)
        }
    }

    /**
     * The shown callers pass status 1 to join and 2 to quit.
     */
    fun updateParticipationStatus(
        projectId: Int,
        updateTime: Int,
        status: Int,
        success: (Boolean) -> Unit,
        fail: (ApiException) -> Unit,
    ) {
        AppLogger.logVerbose(
            TAG,
            "project_id:$projectId , status:$status , update_time:$updateTime"
        )
        HttpFlow(AndroidScope(), mService) {
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["project_id"] = projectId
            map["status"] = status
            map["update_time"] = updateTime
            val jsonGet = mGson.toJson(map)
            val baseResult = upUserParticipationStatus(jsonGet)
            baseResult.result
        }.onError {
            fail(it)
        }.success<Boolean> {
            success(it)
        }
    }

    fun quitProject(
        projectId: Int,
        updateTime: Int,
        success: (Boolean) -> Unit,
        fail: (ApiException) -> Unit,
    ) {
        updateParticipationStatus(projectId, updateTime, 2, success, fail)
    }

    fun stopResearch(
        success: (Boolean) -> Unit,
        fail: (ApiException) -> Unit,
    ) {
        // Stopping always clears cloud data, since this simply forwards to
        // stopResearchAndClearData.
        stopResearchAndClearData(success, fail)
    }

    companion object {
        /**
         * Log tag for the verbose parameter line written before each status update.
         */
        private val TAG = "ProjectRequest"
    }
}
