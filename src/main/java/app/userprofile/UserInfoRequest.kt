/*
 * Wraps UserInfoApi to read and update the user profile, sending each raw reply through the
 * scope's httpResultHandler.
 */
package app.userprofile

import app.json.GsonProvider
import app.log.AppLogger
import app.net.BaseRequest
import app.process.getApplication
import app.util.ScopeProvider
import com.google.gson.Gson
import com.health.userinfo.export.entity.UserProfile
import di.EntryPoints

class UserInfoRequest : BaseRequest<UserInfoApi>() {
    companion object {
        private const val TAG = "UserInfoRequest"
    }

    /**
     * Gson is built only on the first update call.
     */
    private val gsonLazy = lazy { GsonProvider.createGson() }
    private val gson: Gson by gsonLazy

    suspend fun getUserProfileSync(): UserProfile? {
        val result = mService.getUserProfile()

        return EntryPoints.getFromContext(
            getApplication(),
            ScopeProvider::class.java
        )
            .scope.httpResultHandler.convertResponse(result)
    }

    suspend fun updateUserProfileSync(userProfile: UserProfile): Boolean {
        // The whole profile is turned into JSON and sent as the single "data" form field. It is
        // logged in full at debug level first.
        val data = gson.toJson(userProfile)
        AppLogger.logDebug(TAG, "updateUserProfileSync json $data")
        val result = mService.setUserProfile(data)

        val setResult: UpdateUserProfileResult = EntryPoints.getFromContext(
            getApplication(),
            ScopeProvider::class.java
        )
            .scope.httpResultHandler.convertResponse(result)
        // Returns true only when the server's reply reports success as true.
        return setResult.success
    }
}
