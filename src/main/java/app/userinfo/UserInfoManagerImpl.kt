/*
 * Keeps the signed-in user's profile in step across a local database, the remote profile service
 * and, optionally, a device. Reads go through the DAO, keyed by the account's numeric user id.
 * updateUserProfile sends a clone to the server and saves it locally only once the server accepts
 * it. It may then push the clone to a device, whose success callback records the device id and
 * saves again. refresh merges the server copy, the cached copy or a blank profile with account
 * name and avatar before saving. The DAO and request client are created lazily on first use and
 * shared by every method.
 */
package app.userinfo

import account.AccountService
import account2.getAccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import api.response.ApiException
import app.command.ipc.HealthDeviceApi
import app.log.AppLogger.logInfoDefault
import app.log.AppLogger.logVerbose
import app.process.addSafely
import app.process.isNetworkConnected
import app.user.db.UserProfileDao
import app.userprofile.MiHealthUserProfileRequest
import app.userprofile.UserInfoRequest
import app.userprofile2.UserProfileSource
import command.callback.ResearchCommandCallback
import com.health.userinfo.dao.UserDatabase
import com.health.userinfo.export.entity.IUpdateUserProfileResult
import com.health.userinfo.export.entity.MiHealthUserProfile
import com.health.userinfo.export.entity.UserProfile
import kotlinx.coroutines.Dispatchers
import com.xiaomi.fitness.net.scope.AndroidScope

class UserInfoManagerImpl : UserProfileSource {

    /**
     * Lazy, so the database is opened only when the private userDao getter is first read.
     */
    val userDaoLazy = lazy { UserDatabase.getDatabase().getUserDao() }
    val remoteDataSourceLazy = lazy { UserInfoRequest() }

    override fun observeUserProfile(): LiveData<UserProfile?> {
        val userId = currentUserId
        if (userId != null) {
            logInfoDefault("获取用户id $userId")
            // Each stored row is mapped to a UserProfile, and an absent row maps to null.
            return userDao.observeProfile(userId).map {
                it?.toUserProfile()
            }
        }
        // With no valid user id, observers get a LiveData that emits a single null.
        return liveData {
            emit(null)
        }
    }

    override fun updateUserProfile(
        userProfile: UserProfile,
        syncDevice: Boolean,
        did: String?,
        iHealthDeviceApi: HealthDeviceApi?,
        result: IUpdateUserProfileResult?
    ) {
        AndroidScope(dispatcher = Dispatchers.IO).launch {
            // Every later step (send, save, device sync) uses this clone rather than the caller's
            // instance.
            val userProfileCopy = userProfile.clone()
            logVerbose(TAG, "updateUserProfileToServerAndDb $userProfileCopy;syncDevice:$syncDevice")
            // Checked before any request, so an offline call reports at once and touches neither
            // the server nor the database.
            if (!isNetworkConnected()) {
                logVerbose(TAG, "updateUserProfileToServerAndDb no net")
                // 1: no network
                result?.updateToServerAndDbResult(1)
                return@launch
            }

            try {
                val success = remoteDataSource.updateUserProfileSync(userProfileCopy)
                logVerbose(TAG, "updateUserProfileToServerAndDb success $success")
                if (success) {
                    // Saved with toUserInfoModel(true), unlike updateUserProfileToDb, which uses
                    // false. If the model is null, the !! throws, and the catch below reports code
                    // 2 with no message.
                    userDao.saveProfile(userProfileCopy.toUserInfoModel(true)!!)
                    // 0: success
                    result?.updateToServerAndDbResult(0)
                    // Runs only after code 0 has been reported, so the caller can get
                    // updateToServerAndDbResult and later syncDeviceResult for the same call.
                    if (syncDevice && iHealthDeviceApi != null && did != null) {

                        syncUserProfileToDevice(userProfileCopy, did, iHealthDeviceApi, result)

                    }
                } else {
                    // 2: failed
                    result?.updateToServerAndDbResult(2)
                }
            } catch (throwable: Exception) {
                logVerbose(TAG, "updateUserProfileToServerAndDb exception $throwable")
                // An ApiException passes on the server's own code and message. Any other
                // exception, such as the null-pointer error from the !! above, becomes code 2 with
                // a null message.
                val errCode = if (throwable is ApiException) {
                    throwable.errorCode
                } else {
                    2
                }
                val errMsg = if (throwable is ApiException) {
                    throwable.message
                } else {
                    null
                }
                result?.updateToServerAndDbResult(errCode, errMsg)
            }
        }
    }

    override fun observeMiHealthProfile(): LiveData<MiHealthUserProfile?> {
        // Emits one value on the IO dispatcher: the fetched profile, or null when the request
        // throws.
        return liveData(context = Dispatchers.IO) {
            val userProfile = triggerFetchUserProfileFromMiHealth()
            emit(userProfile)
        }
    }

    override fun refresh() {
        AndroidScope(dispatcher = Dispatchers.IO).launch {
            logVerbose(TAG, "fetchUserProfileFromServer start..")
            // Account info is fetched before the profile. If it is null, the profile's id, name
            // and avatar are left as the source gave them.
            val accountCoreInfo = accountCore.fetchAccountInfo(true)
            logVerbose(TAG, "getMiAccountCoreFromHealth result $accountCoreInfo;")
            var userProfile = try {
                val profile = remoteDataSource.getUserProfileSync()
                logVerbose(TAG, "fetchUserProfileFromServer result $profile;")
                profile
            } catch (e: Exception) {
                logVerbose(TAG, "triggerFetchUserProfileFromServer onFail $e")
                null
            }
            // fall back to the cached profile, then to an empty one
            if (userProfile == null) {
                userProfile = getCachedUserProfile()
            }
            if (userProfile == null) {
                userProfile = UserProfile()
            }
            // For example, a server profile with userId null and account userId "123" ends up with
            // userId 123. Name and avatar are always overwritten from the account, even when those
            // values are null.
            if (accountCoreInfo != null) {
                if (userProfile.userId == null) {
                    userProfile.userId = accountCoreInfo.userId?.toLong()
                }
                userProfile.userName = accountCoreInfo.userName
                userProfile.avatarUrl = accountCoreInfo.avatarAddress
            }
            updateUserProfileToDb(userProfile, "triggerFetchFromServer")
        }
    }

    override fun clear() {
        logVerbose(TAG, "deleteUserInfo")
        userDao.clear()
    }

    private val currentUserId: Long?
        get() {
            // Parses the account id string: "123" gives 123, while null, empty or non-numeric text
            // gives null.
            val userId = accountCore.userId
            //<editor-fold defaultstate="collapsed" desc="未登录 userId 为 null">
            //1、not login return null
            //未登录 userId 为 null
            if (userId.isNullOrEmpty()) {
                logVerbose(TAG, "getCurrentUserId is null")
                return null
            }
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="2、userId可能保存出现异常">
            //2、userId可能保存出现异常
            val id = try {
                userId.toLong()
            } catch (e: NumberFormatException) {
                logVerbose(TAG, "getCurrentUserId is exception $e")
                null
            }
            //</editor-fold>

            return id
        }

    private val userDao: UserProfileDao
        get() = userDaoLazy.value

    private val accountCore: AccountService
        get() = AccountService.getAccountService()

    private val remoteDataSource: UserInfoRequest
        get() = remoteDataSourceLazy.value

    /**
     * Returns null when there is no valid user id or no stored row for it.
     */
    suspend fun getCachedUserProfile(): UserProfile? {
        return currentUserId?.let { userId ->
            return userDao.queryProfile(userId)?.toUserProfile()
        }
    }

    /**
     * Returns as soon as the command is issued, and the outcome arrives later through the
     * callback.
     */
    fun syncUserProfileToDevice(
        userProfile: UserProfile,
        did: String,
        iCommandClient: HealthDeviceApi,
        result: IUpdateUserProfileResult?
    ) {
        val userProfileCopy = userProfile.clone()
        val miHealthUserProfile = userProfileCopy.toMiProfile(did)
        logVerbose(TAG, "syncUserProfileToDeviceIfNeed $miHealthUserProfile")
        iCommandClient.updateUserProfile(
            did,
            miHealthUserProfile,
            object : ResearchCommandCallback.Stub() {

                // On success, the device id is appended to the clone's didList, which is created
                // when missing. The clone is saved again and 0 is reported for that device.
                override fun onCommandMessage(device: String?) {
                    logVerbose(TAG, "syncUserProfileToDeviceIfNeed success $device")
                    var didList = userProfileCopy.didList
                    if (didList == null) {
                        didList = arrayListOf()
                    }
                    didList.addSafely(device)
                    userProfileCopy.didList = didList
                    updateUserProfileToDb(userProfileCopy, "syncDeviceSuccessUpdateDid")
                    result?.syncDeviceResult(device, 0)
                }

                // Failure only reports retCode, and the database is left unchanged.
                override fun onCommandResult(device: String?, retCode: Int) {
                    logVerbose(TAG, "syncUserProfileToDeviceIfNeed onFailure $device;code $retCode")
                    result?.syncDeviceResult(device, retCode)
                }
            })
    }

    fun updateUserProfileToDb(userProfile: UserProfile, reason: String) {
        logVerbose(TAG, "updateUserProfileToDb reason:$reason;userProfile:$userProfile")
        // When the model conversion yields null, nothing is saved and no error is reported.
        userProfile.toUserInfoModel(false)?.let {
            userDao.saveProfile(it)
        }
    }


    /**
     * Any exception from the request is logged and turned into a null result.
     */
    suspend fun triggerFetchUserProfileFromMiHealth(): MiHealthUserProfile? {
        logVerbose(TAG, "triggerFetchUserProfileFromMiHealth start..")
        try {
            val userProfile = MiHealthUserProfileRequest().getMiHealthUserProfileSync()
            logVerbose(TAG, "triggerFetchUserProfileFromMiHealth onSuccess $userProfile")
            return userProfile
        } catch (e: Exception) {
            logVerbose(TAG, "triggerFetchUserProfileFromMiHealth onFail $e")
            return null
        }
    }

    companion object {
        /**
         * Tag passed to every logVerbose call in this class.
         */
        private const val TAG = "UserInfoManagerImpl"
    }

}
