/*
 * Declares three suspend Retrofit endpoints. Each takes its whole request as one JSON string named
 * data and returns a BaseResult wrapper whose result holds the payload.
 */
package project

import api.response.BaseResult
import app.net.url.BaseUrl
import app.net.url.SecretApi
import retrofit2.http.FormUrlEncoded as FormEncoded
import retrofit2.http.Field
import retrofit2.http.GET as GetRequest
import retrofit2.http.POST as PostRequest
import retrofit2.http.Query
import com.mi.research.project.http.bean.ProjectResult
import com.mi.research.project.http.bean.ResearchResult

@BaseUrl(
    host = "https://api.cohort.example/",
    path = "app/v1/"
)
@SecretApi
interface ProjectApi {

    /**
     * Form-encoded, so the JSON string is sent as a data field, while the GET below sends it as a
     * query parameter instead.
     */
    @FormEncoded
    @PostRequest("project/up_user_participation_status")
    suspend fun upUserParticipationStatus(@Field("data") data: String): BaseResult<Boolean>

    @GetRequest("project/get_project_list")
    suspend fun fetchProjectList(@Query("data") data: String): BaseResult<ProjectResult>

    @FormEncoded
    @PostRequest("project/stop_research")
    suspend fun stopResearch(@Field("data") data: String): BaseResult<ResearchResult>

}
