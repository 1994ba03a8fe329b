/*
 * Mutable user profile whose identity rests only on userId. equals and hashCode ignore every other
 * field, so two profiles with the same id but different names are equal.
 */
package app.user.db

import app.util2.StringUtil

/** 用户信息模型 */
class UserInfoProfile(val userId: Long) {

    var userName: String? = null
    var userAvatarUrl: String? = null

    var gender: String? = null
    var birth: String? = null
    var height: Float = 0f
    var weight: Float = 0f
    var phoneNumber: String? = null
    var deviceDidList: List<String>? = null


    override fun toString(): String {
        // userId, userName and phoneNumber go through maskMiddle; the other fields are printed as
        // they are.
        return with(StringUtil) {
            "DbUserInfoProfile(userId=${userId.toString().maskMiddle()}, userName=${userName?.maskMiddle()}, userAvatarUrl=$userAvatarUrl, gender=$gender, birth=$birth, height=$height, weight=$weight, phoneNumber=${phoneNumber?.maskMiddle()}, deviceDidList=$deviceDidList)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfoProfile) return false

        return userId == other.userId
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }
}
