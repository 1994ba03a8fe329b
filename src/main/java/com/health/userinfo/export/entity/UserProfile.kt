/*
 * Models a user profile as Gson-mapped fields with JSON keys such as "uid", "sex" and "phone_num",
 * plus a didList. didList is marked @Transient, so Gson skips it by default. Age comes from a
 * "yyyy-MM-dd" birth string: getAge uses the stored birth, or a date about thirty years back when
 * it is missing, and getAgeBySetBrith uses a string the caller passes in. toString passes the id,
 * name and phone number through maskMiddle. clone gives the copy its own didList.
 */
package com.health.userinfo.export.entity

import app.util2.StringUtil.maskMiddle
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

data class UserProfile (
    @field:SerializedName("uid")
    var userId: Long? = null,

    @field:SerializedName("name")
    var userName: String? = null,

    @field:SerializedName("icon")
    var avatarUrl: String? = null,

    @field:SerializedName("sex")
    var gender: String? = null,

    @field:SerializedName("birth")
    var birth: String? = null,

    @field:SerializedName("height")
    var height: Float? = null,

    @field:SerializedName("weight")
    var weight: Float? = null,

    @field:SerializedName("phone_num")
    var phoneNum: String? = null,

    /**
     * 用户的所有 did 列表
     */
    @Transient
    var didList: MutableList<String>? = null
) : Cloneable{

    companion object {
        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"
        const val GENDER_UNKNOWN = "unknown"

        /**
         * 获取不到用户信息时使用的默认年龄
         */
        const val DEFAULT_AGE = 25
    }

    /**
     * When birth is null or empty, builds a date thirty years before the current year, with day
     * 28. The month is the current Calendar.MONTH value, which is 0-based, and 0 is replaced by 1.
     * With current year Y and Calendar.MONTH 6, this gives "(Y-30)-06-28".
     */
    private fun getBirthOrDefault(): String{
        return if (birth.isNullOrEmpty()) {
            val ca: Calendar = Calendar.getInstance()
            val yearOf30AgoBefore = Calendar.getInstance().get(Calendar.YEAR) - 30
            ca.set(Calendar.YEAR, yearOf30AgoBefore)
            val month: Int = ca.get(Calendar.MONTH)
            "$yearOf30AgoBefore-${getTwoString(month.takeIf { it != 0 } ?: 1)}-${getTwoString(28)}"
        } else {
            birth!!
        }
    }

    /**
     * Pads a single digit with a leading zero, so 6 becomes "06" and 12 stays "12".
     */
    private fun getTwoString(s: Int): String {
        return if (s > 9) "$s" else "0$s"
    }

    //计算年龄
    fun getAge(): Int {
        val DEFAULT_AGE = 25
        val DEFAULT_AGE_2 = 0
        return try {
            val cal = Calendar.getInstance()
            val birthBrith = getBirthOrDefault()
            if (birthBrith.isEmpty()) {
                return DEFAULT_AGE
            }
            // Any parse failure throws into the catch below, so the method returns 25.
            val formate = SimpleDateFormat("yyyy-MM-dd")
            //将日期转成long类型
            val birthdayDate = formate.parse(birthBrith)
            // A birth date later than now gives 0 instead of a negative age.
            if (cal.time.before(birthdayDate)) {
                return DEFAULT_AGE_2
            }
            cal.time = Date()
            val yearNow = cal[Calendar.YEAR]
            val monthNow = cal[Calendar.MONTH]
            val dayOfMonthNow = cal[Calendar.DAY_OF_MONTH]
            //将long类型的日期转成date
            cal.time = Date(birthdayDate.time)
            val yearBirth = cal[Calendar.YEAR]
            val monthBirth = cal[Calendar.MONTH]
            val dayOfMonthBirth = cal[Calendar.DAY_OF_MONTH]
            var age = yearNow - yearBirth
            // Subtracts one when this year's birthday has not come yet. For example, born at month
            // index 5 day 20, with today at month 5 day 10 and a year difference of 30, the age is
            // 29.
            if (monthNow < monthBirth || monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth) {
                age--
            }
            age
        } catch (e: Exception) {
            DEFAULT_AGE
        }
    }

    /**
     * 根据出生日期 计算年龄
     *
     * @param brith 出生日期
     */
    fun getAgeBySetBrith(brith: String): Int {
        val DEFAULT_AGE = 25
        val DEFAULT_AGE_2 = 0
        return try {
            val cal = Calendar.getInstance()
            // An empty string returns 25 without parsing. Otherwise this runs the same steps as
            // getAge.
            if (brith.isEmpty()) {
                return DEFAULT_AGE
            }
            val formate = SimpleDateFormat("yyyy-MM-dd")
            //将日期转成long类型
            val birthdayDate = formate.parse(brith)
            if (cal.time.before(birthdayDate)) {
                return DEFAULT_AGE_2
            }
            cal.time = Date()
            val yearNow = cal[Calendar.YEAR]
            val monthNow = cal[Calendar.MONTH]
            val dayOfMonthNow = cal[Calendar.DAY_OF_MONTH]
            //将long类型的日期转成date
            cal.time = Date(birthdayDate.time)
            val yearBirth = cal[Calendar.YEAR]
            val monthBirth = cal[Calendar.MONTH]
            val dayOfMonthBirth = cal[Calendar.DAY_OF_MONTH]
            var age = yearNow - yearBirth
            if (monthNow < monthBirth || monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth) {
                age--
            }
            age
        } catch (e: java.lang.Exception) {
            DEFAULT_AGE
        }
    }

    /**
     * Written by hand instead of the data-class default so the id, name and phone number go
     * through maskMiddle. Null values print as "null".
     */
    override fun toString(): String {
        return "UserProfile(" +
                "userId=${userId?.let { userId.toString().maskMiddle() }}, " +
                "userName=${userName?.let { it.maskMiddle() }}, " +
                "avatarUrl=$avatarUrl, gender=$gender, birth=$birth," +
                "height=$height, weight=$weight, phoneNum=${phoneNum?.let{it.maskMiddle()}}, didList=$didList)"
    }

    /**
     * super.clone makes a shallow copy. A non-empty didList is copied into a new ArrayList, an
     * empty one becomes null on the clone, and a null one stays null.
     */
    public override fun clone(): UserProfile {
        val clone = super.clone() as UserProfile
        didList?.let {
            if (it.isEmpty()) {
                clone.didList = null
            } else {
                val dest = ArrayList<String>()
                dest.addAll(it)
                clone.didList = dest
            }
        }
        return clone
    }
}
