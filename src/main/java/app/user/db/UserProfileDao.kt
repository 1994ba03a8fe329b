package app.user.db

import androidx.lifecycle.LiveData

/**
 * 用户资料的数据库操作
 */
interface UserProfileDao {


    /** 查询指定用户的资料详情 */
    fun queryProfile(id: Long): UserInfoProfile?

    /** 观察指定用户的资料详情 */
    fun observeProfile(id: Long): LiveData<UserInfoProfile?>


    /** 清空用户资料 */
    fun clear()

    /** 保存用户资料 */
    fun saveProfile(profile: UserInfoProfile)
}
