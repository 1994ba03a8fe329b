/*
 * Wraps the FeedbackApi calls. Each turns its parameters into a JSON string with mGson and runs
 * the suspend call on mService inside an HttpFlow on a new AndroidScope. The result goes to
 * success, or an ApiException goes to error.
 */
package app.feedback

import android.util.Log
import app.net.BaseRequest
import app.net.HttpFlow
import app.util2.AppUtil
import app.util2.LocaleCodeUtils
import api.response.ApiException
import com.xiaomi.fitness.net.scope.AndroidScope
import com.mi.research.feedback.request.bean.FeedbackParams
import com.mi.research.feedback.request.bean.TagInfo
import com.mi.research.feedback.request.bean.UploadFileInfo

class FeedbackRequest : BaseRequest<FeedbackApi>() {
    fun feedback(feedbackParams: FeedbackParams, success: (Boolean) -> Unit, error: (ApiException) -> Unit) {
        HttpFlow(AndroidScope(),mService, {
            // Version and locale fields are written into the caller's params object before it is
            // serialised, so the object passed in is changed.
            feedbackParams.versionCode = (AppUtil.getVersionCode())
            feedbackParams.versionName = (AppUtil.getVersionName())
            feedbackParams.position = (LocaleCodeUtils.lowerCaseLocaleCode)
            feedbackParams.region = (LocaleCodeUtils.lowerCaseCountry)
            val data = mGson.toJson(feedbackParams)
            submitFeedback(data)
        }).onError(error).success(success)
    }

    /**
     * 获取反馈标签
     */
    fun getFeedbackTags(success: (List<TagInfo>) -> Unit, error: (ApiException) -> Unit) {
        val params = LinkedHashMap<String, Any>()
        // The tag request sends this map as JSON in the data query. Here the JSON is built before
        // the flow starts, not inside the block.
        params["module_id"] = 644
        val data = mGson.toJson(params)
        HttpFlow(AndroidScope(),mService, {
            fetchFeedbackTags(
                moduleId = data, local = LocaleCodeUtils.lowerCaseLocaleCode
            )
        }).onError(error).success(success)
    }


    /**
     * 获取文件上传uri
     */
    fun getUploadUrl(
        prefix: String,
        suffix: String,
        success: (UploadFileInfo) -> Unit,
        error: (ApiException) -> Unit
    ) {
        HttpFlow(AndroidScope(),mService, {
            val params = LinkedHashMap<String, Any>()
            params["prefix"] = prefix
            params["suffix"] = suffix
            val data = mGson.toJson(params)
            val fileinfo = generateUploadUrl(data)
            Log.e("FeedbackRequest", "getUploadUrl:uploadUrl=${fileinfo} ")
            // The block's last expression is the result handed to success.
            fileinfo
        }).onError(error).success(success)
    }


}
