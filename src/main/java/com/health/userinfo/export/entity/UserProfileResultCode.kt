/*
 * Integer result codes for profile updates: 0 means success and the others name failures.
 */
package com.health.userinfo.export.entity

object UserProfileResultCode {
    const val SUCCESS = 0
    const val NO_NETWORK = 1 // 无网络
    const val SERVER_UNKNOWN_ERROR = 2 // 服务器未知错误
}
