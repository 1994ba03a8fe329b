/*
 * Sends the app upgrade check. It puts the package name, version name and version code into one
 * JSON string, passes that string with the current locale code to checkUpgrade, and hands the
 * outcome to the success or error callback.
 */
package app.upgrade2

import api.response.ApiException
import com.xiaomi.fitness.net.scope.AndroidScope
import app.net.BaseRequest
import app.net.HttpFlow
import app.util2.LocaleCodeUtils
import com.mi.research.upgrade.net.AppUpgradeResult

/**
 * 版本更新请求
 */
class AppUpgradeRequest : BaseRequest<AppUpgradeApi>() {

    fun getAppUpgrade(
        packageName: String,
        versionName: String,
        versionCode: Long,
        success: (AppUpgradeResult) -> Unit,
        error: (ApiException) -> Unit
    ) {
        HttpFlow(AndroidScope(), mService, {
            // Gson writes this map as a single JSON object in insertion order, for example
            // {"package_name":…,"version_name":…,"version_code":12}, so versionCode goes in as a
            // number, not as a string.
            val map = mutableMapOf<String, Any>()
            map["package_name"] = packageName
            map["version_name"] = versionName
            map["version_code"] = versionCode
            val json = mGson.toJson(map)
            checkUpgrade(json, LocaleCodeUtils.getLocaleCode())
        }).onError(error).success(success)
    }

}
