/*
 * Moves a research id and a type code through an Android Parcel as two Ints.
 */
package com.mi.command.data

import android.os.Parcel
import android.os.Parcelable

data class CalibrationRequest(
    val researchId: Int,
    val type: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(researchId)
        out.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<CalibrationRequest> {
        override fun createFromParcel(parcel: Parcel): CalibrationRequest {
            // Constructor arguments are positional, so the reads must follow the write order:
            // researchId first, then type.
            return CalibrationRequest(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CalibrationRequest?> = arrayOfNulls(size)
    }
}
