/*
 * Shared helpers for persisted fitness data: Gson conversion, lazy access to the account service,
 * a gate that reports whether persistence may run, and a map helper for grouping lists.
 */
package app.fitness.persist

import account.AccountService
import account2.getAccountService
import app.log.FitnessLog
import app.log.AppLogger
import app.process.getApplication
import app.process.isAppInForeground
import com.google.gson.Gson
import java.lang.reflect.Type
import sync.status.ResultCode

object FitnessPersistUtils {

    val gson by lazy { Gson() }
    /**
     * Kept lazy so the account service is not looked up until getAccountManager first runs.
     */
    private val accountManager = lazy { AccountService.getAccountService() }

    /**
     * 获取自定 value 对象
     */
    fun <T> fromJson(value: String?, clazz: Class<T>): T? {
        try {
            // Null or empty input returns null without calling Gson; malformed JSON is logged
            // together with the input and also returns null.
            if (value.isNullOrEmpty()) {
                return null
            }
            return gson.fromJson(value, clazz)
        } catch (e: Exception) {
            AppLogger.logError(TAG, "FitnessPersistUtils: fromJson parse error, $value", e)
            return null
        }
    }

    /**
     * 转换为Json数据
     */
    fun toJson2(src: Any): String {
        return gson.toJson(src)
    }

    fun toJson(src: Any, typeOfSrc: Type): String {
        return gson.toJson(src, typeOfSrc)
    }

    fun getAccountManager(): AccountService {
        return accountManager.value
    }

    /**
     * 检查持久化数据是否可用
     * @return SUCCESS 可用
     */
    fun checkPersistAvailable(): ResultCode {
        // 账号不对
        if (!getAccountManager().isLoggedIn) {
            AppLogger.logVerbose("FitnessPersistUtils", "no login account")
            return ResultCode.NO_ACCOUNT_LOGIN
        }
        // Login is checked before foreground state, so a logged-out user in the background gets
        // NO_ACCOUNT_LOGIN.
        if (!getApplication().isAppInForeground()) {
            FitnessLog.verbose("FitnessPersistUtils", "app running in background")
            return ResultCode.BACKGROUND_RUNNING
        }
        return ResultCode.SUCCESS
    }

    private const val TAG = "FitnessPersistUtils"

    /**
     * Creates and stores an empty list for a missing key, so later adds to the returned list land
     * in the map.
     */
    fun <T> MutableMap<String, MutableList<T>>.getOrCreateList(key: String): MutableList<T> {
        var list = this[key]
        if (list == null) {
            list = ArrayList()
            this[key] = list
        }
        return list
    }

}
