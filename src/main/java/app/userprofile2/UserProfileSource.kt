/*
 * Declares a source of user profiles: updates are sent with an optional device sync and reported
 * through a callback, and the latest UserProfile and MiHealthUserProfile are exposed as LiveData.
 */
package app.userprofile2

import androidx.lifecycle.LiveData
import app.command.ipc.HealthDeviceApi
import com.health.userinfo.export.entity.IUpdateUserProfileResult
import com.health.userinfo.export.entity.MiHealthUserProfile
import com.health.userinfo.export.entity.UserProfile

/**
 * 用户资料数据源。
 */
interface UserProfileSource {

    /**
     * 更新用户资料，结果通过 [result] 回调。
     */
    fun updateUserProfile(
        userProfile: UserProfile,
        syncDevice: Boolean,
        did: String?,
        iHealthDeviceApi: HealthDeviceApi?,
        result: IUpdateUserProfileResult?
    )

    /** UI 层观察的最新 UserProfile */
    fun observeUserProfile(): LiveData<UserProfile?>

    /** UI 层观察的最新 MiHealthUserProfile */
    fun observeMiHealthProfile(): LiveData<MiHealthUserProfile?>

    fun refresh()

    fun clear()

    /**
     * The empty companion lets extension functions be declared on UserProfileSource itself.
     */
    companion object
}
