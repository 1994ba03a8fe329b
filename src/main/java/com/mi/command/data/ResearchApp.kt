/*
 * Moves an id, a type, an enable flag, a timestamp and a time zone through an Android Parcel.
 * enable is the only mutable field.
 */
package com.mi.command.data

import android.os.Parcel
import android.os.Parcelable

data class ResearchApp(
    val researchId: Int,
    val type: Int,
    var enable: Boolean,
    val timestamp: Int,
    val timeZone: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(researchId)
        out.writeInt(type)
        // The flag goes out as 1 or 0. On read, any nonzero Int counts as true.
        out.writeInt(if (enable) 1 else 0)
        out.writeInt(timestamp)
        out.writeInt(timeZone)
    }

    companion object CREATOR : Parcelable.Creator<ResearchApp> {
        override fun createFromParcel(parcel: Parcel): ResearchApp {
            return ResearchApp(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0,
                parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ResearchApp?> = arrayOfNulls(size)
    }
}
