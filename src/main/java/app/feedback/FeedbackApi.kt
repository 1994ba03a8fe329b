package app.feedback

import api.response.BaseResult
import app.net.url.BaseUrl
import app.net.url.SecretApi
import com.mi.research.feedback.request.bean.TagInfo
import com.mi.research.feedback.request.bean.UploadFileInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each endpoint takes its payload as a single JSON string in the data parameter. submitFeedback
 * leaves it unencoded, so Retrofit form-encodes it.
 */
@BaseUrl(host = "https://api.example/", path = "app/v1/")
@SecretApi
interface FeedbackApi {

    /**
     * 获取反馈标签的请求
     */

    @GET("stat/feedback_tags")
    suspend fun fetchFeedbackTags(
        @Query("data") moduleId: String,
        @Query("locale") local: String
    ): BaseResult<List<TagInfo>>

    /**
     * 软件反馈的请求
     */

    @POST("stat/feedback")
    @FormUrlEncoded
    suspend fun submitFeedback(@Field(value = "data") body: String
    ): BaseResult<Boolean>

    /**
     * 获取文件上传uri
     */

    @GET("user/gen_upload_userfileurl")
    suspend fun generateUploadUrl(
        @Query("data") uploadUrl: String
    ): BaseResult<UploadFileInfo>



}
