/*
 * Retrofit interface for the upgrade check: a GET request to version/check_upgrade that takes data
 * and locale query values and returns a BaseResult of AppUpgradeResult.
 */
package app.upgrade2

import api.response.BaseResult
import app.net.url.BaseUrl
import app.net.url.SecretApi
import com.mi.research.upgrade.net.AppUpgradeResult
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl(host = "https://api.research.example/", path = "app/v1/")
@SecretApi(loginPolicy = 3)
interface AppUpgradeApi {

    /**
     * Both query values are marked encoded, so Retrofit adds them to the URL as given, without
     * escaping them again.
     */
    @GET("version/check_upgrade")
    suspend fun checkUpgrade(
        @Query(value = "data", encoded = true) data: String,
        @Query(value = "locale", encoded = true) locale: String
    ): BaseResult<AppUpgradeResult>
}
