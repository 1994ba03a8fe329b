/*
 * Provides a single shared manager that forwards project list, join and state requests to a lazily
 * created ProjectRequest, and reads join flags and times from ProjectJoinPreferences. Every
 * request needs a success callback. When no fail callback is given it becomes an empty lambda, so
 * errors are then silently dropped.
 */
package project.join

import api.response.ApiException
import com.mi.research.project.http.bean.ProjectResult
import project.ProjectRequest

class ProjectJoinManager {

    companion object {
        @get:JvmName("instance")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ProjectJoinManager()
        }

        fun getInstance(): ProjectJoinManager = instance

        fun getInstanceLazy(): ProjectJoinManager = instance
    }

    /**
     * Created on the first request rather than with the manager.
     */
    val repository by lazy { ProjectRequest() }

    fun getProjectId(projectID:Int) = projectID

    /**
     * 拉取项目列表
     */
    fun fetchProject(
        ageGroupFilter: Int,
        researchType:Int,
        success: (projectResult: ProjectResult) -> Unit,
        fail: ((ApiException) -> Unit)? = null
    ) {
        repository.getProjectList(ageGroupFilter, researchType, success, fail ?: {})
    }

    fun updateProjectJoin(
        projectId: Int,
        researchType: Int,
        success: (isSuccess: Boolean) -> Unit,
        fail: ((ApiException) -> Unit)? = null
    ) {
        repository.joinProject(projectId, researchType, success, fail ?: {})
    }

    fun joinProject(
        projectId: Int,
        researchType: Int,
        success: (isSuccess: Boolean) -> Unit,
        fail: ((ApiException) -> Unit)? = null
    ) {
        repository.quitProject(projectId, researchType, success, fail ?: {})
    }

    fun checkProjectJoinState(
        success: (isSuccess: Boolean) -> Unit,
        error: (ApiException) -> Unit
    ) {
        repository.stopResearch(success, error)
    }

    /**
     * 是否已经加入abpm
     */
    fun isJoinAbpm():Boolean {
        // Reads the persisted flag, which stays false until setJoinAbpm(true) stores true.
        return ProjectJoinPreferences.IS_JOIN_ABPM
    }

    fun setJoinAbpm(join:Boolean) {
        ProjectJoinPreferences.IS_JOIN_ABPM = join
    }


    //血压加入时间
    fun getProjectJoinBloodPressureTime():Long {
        // Returns 0, the preference default, when no time has been stored.
        return ProjectJoinPreferences.projectJoinBloodPressureTime
    }

    //睡眠加入时间
    fun getProjectJoinSleepTime():Long {
        return ProjectJoinPreferences.projectJoinSleepTime
    }

}
