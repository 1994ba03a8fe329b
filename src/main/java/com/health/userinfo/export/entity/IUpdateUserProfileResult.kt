package com.health.userinfo.export.entity

/**
 * 更新用户资料结果回调
 */
interface IUpdateUserProfileResult {
    /**
     * 服务器和本地数据库都更新成功或者失败的回调
     * @param result 更新结果码（具体定义在 UserProfileResultCode 文件中）
     */
    fun updateToServerAndDbResult(result: Int, errMsg:String? = null)

    /**
     * 通知设备端用户数据的同步结果
     *
     * @param did 设备Did
     * @param result 同步结果
     */
    fun syncDeviceResult(did: String?, result: Int)
}
