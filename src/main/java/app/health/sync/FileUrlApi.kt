/*
 * Retrofit endpoints that request upload and download URLs; each sends its payload as the data
 * query parameter and returns a map of FDSResultValue wrapped in BaseResult.
 */
package app.health.sync

import api.response.BaseResult
import app.net.url.BaseUrl
import app.net.url.SecretApi
import app.project.sync.FDSResultValue
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl(host = "https://api.health.example/", path = "app/v1/")
@SecretApi(pathPrefix = "app/v1/")
interface FileUrlApi {

    @GET(value = "service/gen_upload_url")
    suspend fun getUploadUrl(
        @Query("data") body: String,
    ): BaseResult<Map<String, FDSResultValue>>

    @GET(value = "service/gen_download_url")
    suspend fun getDownloadUrl(
        @Query("data") body: String,
    ): BaseResult<Map<String, FDSResultValue>>
}
