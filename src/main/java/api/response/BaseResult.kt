/*
 * Works like BaseData, but the payload comes from the JSON "result" field.
 */
package api.response

import com.google.gson.annotations.SerializedName

class BaseResult<T>(
    @SerializedName("result") val result: T? = null
) : BaseResponse() {
    /**
     * Only result takes part in equality and hashing, so two responses with different code or msg
     * but the same result compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseResult<*>) return false
        if (result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BaseResult(result=$result)"
    }
}
