/*
 * Retrofit endpoints for syncing project data: reading it by time range or by watermark, getting
 * the highest watermark and uploading records. The GET calls that take a payload pass it in the
 * data query parameter.
 */
package app.health.sync

import api.response.BaseResult
import app.net.url.BaseUrl
import app.net.url.SecretApi
import app.project.sync.GetProjectByTimeResponse
import app.project.sync.GetProjectByWMResponse
import app.project.sync.GetProjectMaxWMResponse
import app.project.sync.UpProjectResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl(host= "https://api.health.example/", path = "app/v1/")
@SecretApi(pathPrefix = "")
interface ProjectDataApi {

    @GET(value = "data/get_project_data_by_time")
    suspend fun getProjectDataByTime(
        @Query("data") body: String
    ): BaseResult<GetProjectByTimeResponse>

    @GET(value = "data/get_project_data_by_watermark")
    suspend fun getProjectDataByWatermark(@Query("data") body: String): BaseResult<GetProjectByWMResponse>

    @GET(value = "data/get_max_project_data_watermark")
    suspend fun getMaxProjectDataWatermark(): BaseResult<GetProjectMaxWMResponse>

    /**
     * The upload sends its payload as a form-encoded data field in the POST body rather than in
     * the URL.
     */
    @POST(value = "data/up_project_data")
    @FormUrlEncoded
    suspend fun upProjectData(@Field("data") body: String): BaseResult<UpProjectResponse>
}
