/*
 * Holds a user's id, name and avatar address and sends them across processes as a Parcelable. The
 * parcel stores three unkeyed strings, so writeToParcel and createFromParcel must keep the same
 * order: id, then name, then avatar.
 */
package account3

import android.os.Parcel
import android.os.Parcelable
import app.util2.StringUtil

data class AccountCoreInfo(val userId: String?, val userName: String?, var avatarAddress: String?) :
    Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Only id and name go through StringUtil.maskMiddle; avatarAddress prints as is, and null
        // fields print as null.
        return "MiAccountCoreInfo(userId=${userId?.let { with(StringUtil) { it.maskMiddle() } }}, " +
                "userName=${userName?.let { with(StringUtil) { it.maskMiddle() } }}, " +
                "avatarAddress=$avatarAddress)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(userName)
        out.writeString(avatarAddress)
    }

    companion object CREATOR : Parcelable.Creator<AccountCoreInfo> {
        override fun createFromParcel(parcel: Parcel): AccountCoreInfo {
            return AccountCoreInfo(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AccountCoreInfo?> {
            return arrayOfNulls(size)
        }
    }
}
