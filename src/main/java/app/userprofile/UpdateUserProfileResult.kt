/*
 * Gson model for the set-profile reply, read from its "success" field.
 */
package app.userprofile

import com.google.gson.annotations.SerializedName

data class UpdateUserProfileResult(
    @SerializedName("success")
    val success: Boolean
)
