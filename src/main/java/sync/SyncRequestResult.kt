/*
 * Mutable holder for the outcome of a sync request, including any server error code and message.
 */
package sync

data class SyncRequestResult(
    var success: Boolean, // 是否成功
    var hasNewData: Boolean = true, // 是否有新数据
    var isRequestOnline: Boolean = true, // 是否请求云端数据
    var serverCode: Int? = null, // 服务器返回错误码
    var serverMsg: String? = null, // 服务器返回错误信息
    var isFirstCloudSync: Boolean = false, // 是否是第一次与云端同步
    ) {
    /**
     * Sets success, hasNewData and isRequestOnline all to false, and leaves the rest at their
     * defaults.
     */
    constructor() : this(false, false, false)

    /**
     * Keeps hasNewData and isRequestOnline true and records the given server code and message.
     */
    constructor(success: Boolean, serverCode: Int?, serverMsg: String?) : this(
        success = success,
        serverCode = serverCode,
        serverMsg = serverMsg,
        hasNewData = true,
        isRequestOnline = true,
        isFirstCloudSync = false
    )

}
