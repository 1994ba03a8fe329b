/*
 * Wraps a payload read from the JSON "data" field, on top of the code and message fields inherited
 * from BaseResponse.
 */
package api.response

import com.google.gson.annotations.SerializedName

class BaseData<T>(
    @SerializedName("data") val data: T? = null
) : BaseResponse() {

    /**
     * Only data takes part in equality, so the inherited code and msg are ignored here and in
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseData<*>) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BaseData(data=$data)"
    }
}
