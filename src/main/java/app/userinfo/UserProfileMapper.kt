/*
 * Converts between the exported UserProfile, the local UserInfoProfile and the device-command
 * MiUserProfile; toUserInfoModel and toUserProfile map the same fields in opposite directions.
 */
package app.userinfo

import app.user.db.UserInfoProfile
import com.health.userinfo.export.entity.UserProfile
import com.mi.command.data.UserProfile as MiUserProfile

/**
 * @param clearDid 清空APP端设备列表信息，使用对端维护的列表信息
 */
fun UserProfile?.toUserInfoModel(clearDid: Boolean = true): UserInfoProfile? {
    // A null receiver or null userId returns null before userId!! is reached.
    if (this == null || userId == null) return null

    return UserInfoProfile(userId!!, ).apply {
        userName = this@toUserInfoModel.userName
        userAvatarUrl = this@toUserInfoModel.avatarUrl
        gender = this@toUserInfoModel.gender
        birth = this@toUserInfoModel.birth
        // Missing height and weight become 0f.
        height = this@toUserInfoModel.height ?: 0f
        weight = this@toUserInfoModel.weight ?: 0f
        phoneNumber = this@toUserInfoModel.phoneNum
        // With the default clearDid of true, the did list is dropped.
        deviceDidList = if (clearDid) null else this@toUserInfoModel.didList
    }
}

fun UserProfile.toMiProfile(did: String): MiUserProfile {
    return MiUserProfile(
        did,
        height?.toInt() ?: 0,
        if (gender == "female") 2 else 1,
        birth?.split("-".toRegex())?.toTypedArray()?.let {
            // A birth like Y-M-D joins into the digits YMD parsed as one Int; another part count
            // or a null birth gives 0, and non-digit parts make parseInt throw.
            if (it.size == 3) {
                Integer.parseInt(it[0] + it[1] + it[2])
            } else {
                0
            }
        } ?: 0,
        weight ?: 0f
    )
}

/**
 * 转换为模型视图 为对端提供的模型
 */
fun UserInfoProfile?.toUserProfile(): UserProfile? {
    if (this == null) return null

    return  UserProfile(
        userId,
        userName,
        userAvatarUrl,
        gender,
        birth,
        height,
        weight,
        phoneNumber,
        deviceDidList?.toMutableList()
    )
}
