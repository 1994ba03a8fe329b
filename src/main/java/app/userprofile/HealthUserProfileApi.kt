/*
 * Retrofit service with one GET for the health user profile. SecretApi and BaseUrl set its host,
 * path prefix and login policy.
 */
package app.userprofile

import api.response.BaseResult
import app.net.url.BaseUrl
import app.net.url.SecretApi
import com.health.userinfo.export.entity.MiHealthUserProfile
import retrofit2.http.GET as GetRequest

@SecretApi(pathPrefix = "healthapp/", loginPolicy = 3)
@BaseUrl(host = "https://api-one.example/", path = "healthapp/")
interface HealthUserProfileApi {

    @GetRequest("user/get_miot_user_profile")
    suspend fun getHealthUserProfile(): BaseResult<MiHealthUserProfile?>?
}
