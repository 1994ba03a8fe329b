/*
 * An IOException that also carries a numeric errorCode, with shorthand constructors that default
 * the code to 0. The companion holds two shared instances: emptyData with code 606 and
 * unknownError with code 600.
 */
package api.response

import java.io.IOException

/**
 * 服务器响应错误异常
 *
 */
class ApiException(
    message: String?,
    val errorCode: Int,
    cause: Throwable?
) : IOException(message, cause) {

    constructor(cause: Throwable?) : this(null, 0, cause)
    constructor(message: String?, errorCode: Int = 0) : this(message, errorCode, null)

    /**
     * Equality and hashCode use only errorCode and message, so two instances that differ only in
     * cause compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ApiException
                && errorCode == other.errorCode
                && message == other.message
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + errorCode
        return result
    }

    override fun toString() = "ApiException={errorCode=$errorCode, message=$message, cause=$cause}@${hashCode()}"

    companion object factory {
        val emptyData: ApiException = ApiException("数据为空", 606)

        val unknownError: ApiException = ApiException("未知异常", 600)
    }
}
