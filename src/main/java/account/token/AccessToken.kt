/*
 * Carries two user IDs, a service token, a security value, a time difference and an updated flag
 * across Parcel boundaries, and CREATOR rebuilds it by reading the fields in writeToParcel's
 * order.
 */
package account.token

import android.os.Parcel
import android.os.Parcelable

data class AccessToken(
    var userId: String? = null,
    var cUserId: String? = null,
    var serviceToken: String? = null,
    var security: String? = null,
    var timeDiff: Long = 0,
    var updated: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessToken> = object : Parcelable.Creator<AccessToken> {
            // Reads must follow the write order exactly, since reordering either side assigns
            // values to the wrong fields.
            override fun createFromParcel(parcel: Parcel) = AccessToken(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AccessToken?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(cUserId)
        dest.writeString(serviceToken)
        dest.writeString(security)
        dest.writeLong(timeDiff)
        // Written as 1 or 0, and any non-zero int reads back as true.
        dest.writeInt(if (updated) 1 else 0)
    }

    override fun toString(): String {
        // Returns fixed text, so no field value appears in it.
        return "MiAccessToken()"
    }

}
