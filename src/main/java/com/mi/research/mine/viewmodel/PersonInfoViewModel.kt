/*
 * Connects personal-info screens to the user profile source: live profile streams, a refresh
 * trigger, and profile updates sent together with the health device API instance. It also provides
 * helpers for the birthday picker. parseBirthMillis turns a stored year-month-day birth string
 * into epoch millis, and computeBirthDateRange and birthDateRange give the selectable birthday
 * bounds derived from getMinimumAge.
 */
package com.mi.research.mine.viewmodel

import androidx.lifecycle.LiveData
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getInstance
import app.log.AppLogger
import app.userprofile2.UserProfileSource
import datetime.DateTimeUtils
import com.health.userinfo.export.entity.IUpdateUserProfileResult
import com.health.userinfo.export.entity.MiHealthUserProfile
import com.health.userinfo.export.entity.UserProfile
import com.xiaomi.fitness.baseui.AbsViewModel
import java.util.Calendar
import org.joda.time.LocalDate

class PersonInfoViewModel(
    val userInfoManager: UserProfileSource
) : AbsViewModel() {

    /**
     * The getter calls the source on every access, and nothing is stored in this view model.
     */
    val miHealthProfileLiveData: LiveData<MiHealthUserProfile?>
        get() = userInfoManager.observeMiHealthProfile()

    val userProfileLiveData: LiveData<UserProfile?>
        get() = userInfoManager.observeUserProfile()

    var userProfile: UserProfile? = null

    /**
     * 将生日转出long
     */
    fun parseBirthMillis(sourceUserProfile: UserProfile?): Long {
        var birthTime = 0L
        var date: Array<String>? = null
        // The birth string is split on "-". For example, "2000-05-17" gives ["2000","05","17"],
        // and toMillis turns that into the start of that day in the default time zone.
        sourceUserProfile?.birth?.let {
            date = it.split("-".toRegex()).toTypedArray()
        }
        date?.let {
            birthTime = DateTimeUtils.toMillis(
                it[0].toInt(), //year
                it[1].toInt(), //month
                it[2].toInt()  //day
            )
            AppLogger.logDebug("PersonInfoViewModel", "year ${it[0]} -${it[1]} -${it[2]} time $birthTime")
        }
        // A null profile or null birth leaves birthTime at 0, which selects the fixed default. A
        // birth that maps exactly to epoch 0 also falls back to it.
        if (birthTime == 0L) { //default 1990
            birthTime = 631123200000L
        }

        return birthTime
    }


    fun refreshUserProfile() {
        userInfoManager.refresh()
    }

    /**
     * 计算生日限制
     * [0] 生日范围开始时间 1900
     * [1] 生日范围结束时间 当前 - 年龄
     */
    fun computeBirthDateRange(): LongArray {
        // The upper bound is the current time moved back by the minimum age, so with age 14 the
        // newest allowed birthday is today's date 14 years earlier. The lower bound reuses the
        // same Calendar, set to a fixed epoch value.
        val now = Calendar.getInstance()
        now.add(Calendar.YEAR, -getMinimumAge())
        val nowTime = now.timeInMillis
        now.timeInMillis = -2209017600000L // 1900-1-1 00:00:00
        return longArrayOf(now.timeInMillis, nowTime)
    }

    /**
     * The region is fixed to "cn", so the result is always 14. The other branches give 18 for "i2"
     * or "sg" and 16 otherwise.
     */
    fun getMinimumAge(): Int {
        val region = "cn"
        return when {
            region.isBlank() -> {
                14
            }
            region.equals("cn", ignoreCase = true) -> {
                14
            }
            region.equals("i2", ignoreCase = true) ||
                    region.equals("sg", ignoreCase = true) -> {
                18
            }
            else -> {
                16
            }
        }
    }


    /**
     * sync defaults to true and did to null, and the outcome is reported through callback, which
     * may be null.
     */
    fun updateUserProfile(
        userProfile: UserProfile,
        sync: Boolean = true,
        did: String? = null,
        callback: IUpdateUserProfileResult?) {
        userInfoManager.updateUserProfile(
            userProfile, sync, did,
            HealthDeviceApi.getInstance()
            , callback
        )
    }


    /**
     * The range is recomputed on every read, so the upper bound follows the current date.
     */
    val birthDateRange: LongArray
        get() = computeBirthDateRange()

}

/**
 * The month is 1-based, as in Joda LocalDate, so "2000-05-17" means May 17. An out-of-range field
 * throws.
 */
private fun DateTimeUtils.toMillis(year: Int, month: Int, day: Int): Long =
    LocalDate(year, month, day).toDateTimeAtStartOfDay().millis
