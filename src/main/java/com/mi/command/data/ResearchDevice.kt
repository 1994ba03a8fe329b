/*
 * Moves a device type and its enable flag through an Android Parcel as two Ints.
 */
package com.mi.command.data

import android.os.Parcel
import android.os.Parcelable

data class ResearchDevice(
    val type: Int,
    val enable: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeInt(if (enable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ResearchDevice> {
        override fun createFromParcel(parcel: Parcel): ResearchDevice {
            // The flag was written as 1 or 0. Reading with != 0 maps 0 to false and any other
            // value to true.
            return ResearchDevice(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ResearchDevice?> = arrayOfNulls(size)
    }
}
