/*
 * Retrofit service that reads the user profile with a GET and writes it with a form-encoded POST.
 * The POST sends the whole profile as one "data" field. BaseUrl and SecretApi set the host, path
 * and login policy.
 */
package app.userprofile

import api.response.BaseResult
import app.net.url.BaseUrl
import app.net.url.SecretApi
import com.health.userinfo.export.entity.UserProfile
import retrofit2.http.Field as FormField
import retrofit2.http.FormUrlEncoded as FormEncoded
import retrofit2.http.GET as GetRequest
import retrofit2.http.POST as PostRequest

@SecretApi(loginPolicy = 3)
@BaseUrl(host = "https://api-two.example/", path = "app/v1/")
interface UserInfoApi {
    /**
     * May return null, as the nullable type allows, which the caller's response handler must
     * accept.
     */
    @GetRequest("user/get_user_profile")
    suspend fun getUserProfile(): BaseResult<UserProfile?>?

    @PostRequest("user/set_user_profile")
    @FormEncoded
    suspend fun setUserProfile(
        @FormField(value = "data")
        data: String
    ): BaseResult<UpdateUserProfileResult>
}
