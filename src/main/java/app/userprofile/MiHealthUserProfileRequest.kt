/*
 * Fetches the health user profile through HealthUserProfileApi.
 */
package app.userprofile

import app.net.BaseRequest
import app.process.getApplication
import app.util.ScopeProvider
import com.health.userinfo.export.entity.MiHealthUserProfile
import di.EntryPoints

class MiHealthUserProfileRequest  :BaseRequest<HealthUserProfileApi>(){
    suspend fun getMiHealthUserProfileSync():MiHealthUserProfile?{
        // The result may be null. It goes as is to the scope's httpResultHandler, whose conversion
        // gives the profile or null.
        val result = mService.getHealthUserProfile()
        return EntryPoints.getFromContext(
            getApplication(),
            ScopeProvider::class.java
        )
            .scope.httpResultHandler.convertResponse(result)
    }
}
