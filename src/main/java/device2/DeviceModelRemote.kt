/*
 * Wraps a single device id string so it can cross process boundaries as a Parcelable.
 */
package device2

import android.os.Parcel
import android.os.Parcelable

data class DeviceModelRemote(
    val did: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(did)
    }

    companion object CREATOR : Parcelable.Creator<DeviceModelRemote> {

        override fun createFromParcel(parcel: Parcel): DeviceModelRemote {
            // The non-null assertion throws NullPointerException if the parcel holds a null
            // string, because did cannot be null.
            return DeviceModelRemote(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeviceModelRemote?> {
            return arrayOfNulls(size)
        }
    }

}
