/*
 * Holds the response fields shared by every response, which Gson fills from any of several key
 * names; isSuccess accepts code 0 or 200.
 */
package api.response

import com.google.gson.annotations.SerializedName

/**
 * 服务器接口响应数据结构
 *
 */
open class BaseResponse {
    @SerializedName(value = "code", alternate = ["alternate", "status"])
    var code = -1
        private set

    @SerializedName(value = "msg", alternate = ["errorMsg", "message"])
    var msg = ""
        private set

    val isSuccess: Boolean
        get() = code == 0 || code == 200
}
