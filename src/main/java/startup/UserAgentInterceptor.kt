/*
 * Adds a User-Agent header to each request passing through the interceptor. The header joins the
 * Android release, app version name, device brand and model, and MD5 hashes of the device id and
 * current user id.
 */
package startup

import account.AccountService
import account2.getAccountService
import android.os.Build
import app.process.getApplication
import app.util2.AppUtil
import app.util2.DeviceUtils
import app.util2.Md5Utils
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent the request already had.
        return chain.proceed(
                chain.request()
                        .newBuilder()
                        .header("User-Agent", buildUserAgent())
                        .build()
        )
    }

    fun buildUserAgent(): String {
        val context = getApplication()

        // Device ID, hashed when present
        val deviceId = DeviceUtils.getDeviceId(context)
        // A null device id stays null and prints as "null" in the header; an empty one is kept
        // empty rather than hashed.
        val hashedDeviceId = deviceId?.let {
            if (it.isEmpty()) it else Md5Utils.md5Text(it)
        }
        // User identifier, hashed when present
        val userId = AccountService.getAccountService().userId
        // Same rule as the device id: a null or empty user id passes through unhashed.
        val hashedUserId = if (userId.isNullOrEmpty()) userId else Md5Utils.md5Text(userId)

        return "Android-${Build.VERSION.RELEASE}-${AppUtil.getVersionName()}-" +
                        "${Build.BRAND}-${Build.MODEL}-${hashedDeviceId}-${hashedUserId}"
    }

}
