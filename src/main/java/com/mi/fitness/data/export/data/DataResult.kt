package com.mi.fitness.data.export.data

/**
 * Holds a success flag, a code and a message. The secondary constructors derive the code from the
 * flag, or derive the flag from code == CODE_SUCCESS.
 */
data class DataResult(val isSuccess: Boolean, val code: Int, val msg: String) {
    constructor(isSuccess: Boolean) : this(isSuccess, if (!isSuccess) CODE_COMMON_ERROR else CODE_SUCCESS, "")

    constructor(code: Int, msg: String) : this((code == CODE_SUCCESS), code, msg)

    override fun toString(): String {
        return if (isSuccess) "isSuccess = " + isSuccess else "code = " + code + ", msg = " + msg
    }
}
