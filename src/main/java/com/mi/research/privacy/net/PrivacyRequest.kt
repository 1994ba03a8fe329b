/*
 * Network calls for privacy consent through the PrivacyService interface. Each call packs its
 * parameters into a JSON string sent as a single data field. confirmPrivacy posts a serialized
 * PrivacyConfirmationInfo, and getPrivacyChangeInfo asks for the change info of a document version
 * together with the lowercase locale code. The suspend confirmPrivacy returns success directly,
 * while the callback overload runs the same post in an HttpFlow on a new AndroidScope and logs
 * failures.
 */
package com.mi.research.privacy.net

import api.response.BaseResponse
import api.response.BaseResult
import app.log.AppLogger
import app.net.BaseRequest
import app.net.HttpFlow
import app.net.url.BaseUrl
import app.net.url.SecretApi
import app.util2.LocaleCodeUtils
import com.xiaomi.fitness.net.scope.AndroidScope
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class PrivacyRequest : BaseRequest<PrivacyRequest.PrivacyService>() {

    /**
     * 设置隐私文档的确认情况
     */
    suspend fun confirmPrivacy(info: PrivacyConfirmationInfo): Boolean {
        val response = mService.confirmPrivacy(mGson.toJson(info))
        // Returns the isSuccess flag of the executed BaseResponse.
        return response.execute<BaseResponse>().isSuccess
    }

    fun confirmPrivacy(info: PrivacyConfirmationInfo, success: (Boolean) -> Unit) {
        // The String argument matches neither overload of this class, so confirmPrivacy inside the
        // lambda is the service call. Errors are logged, and success receives the Boolean result.
        HttpFlow(AndroidScope(), mService, {
            confirmPrivacy(mGson.toJson(info)).isSuccess
        }).onError {
            AppLogger.logInfoDefault("confirm privacy fail, $it")
        }.success(success)
    }

    /**
     * 获取当前版本对应的版本信息
     */
    suspend fun getPrivacyChangeInfo(version: String): PrivacyInfo {
        // For example, version "1.2" gives data {"ver":"1.2","privacy_id":1,"client":1}.
        val params = mutableMapOf<String, Any>()
        params["ver"] = version
        params["privacy_id"] = 1
        params["client"] = 1
        val jsonData = mGson.toJson(params)
        val result = mService.getPrivacyChangeInfo(jsonData, LocaleCodeUtils.lowerCaseLocaleCode)
        return result.execute()
    }

    @BaseUrl(host = PrivacyService.HOST, path = PrivacyService.PATH)
    @SecretApi
    interface PrivacyService {

        @GET("privacy/get_privacy_change")
        suspend fun getPrivacyChangeInfo(
            @Query("data") data: String,
            @Query("locale", encoded = true) locale: String?
        ): BaseResult<PrivacyInfo>


        /**
         * FormUrlEncoded is needed for the Field parameter, and data carries the JSON form of the
         * confirmation.
         */
        @FormUrlEncoded
        @POST("privacy/set_privacy_confirmation")
        suspend fun confirmPrivacy(
            @Field("data") data: String
        ): BaseResponse

        companion object {
            const val HOST = "https://api.example/"
            const val PATH = "app/v1/"
        }
    }

}
