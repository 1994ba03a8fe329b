/*
 * Holds a research id and a code and moves them through an Android Parcel as two Ints.
 */
package com.mi.command.data

import android.os.Parcel
import android.os.Parcelable

data class CalibrationResponse(
    val researchId: Int,
    val code: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(researchId)
        out.writeInt(code)
    }

    companion object CREATOR : Parcelable.Creator<CalibrationResponse> {
        override fun createFromParcel(parcel: Parcel): CalibrationResponse {
            // The reads follow the write order. Swapping them would quietly exchange researchId
            // and code, since both are plain Ints with no tags.
            return CalibrationResponse(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CalibrationResponse?> = arrayOfNulls(size)
    }
}
