/*
 * Moves six Int fields through an Android Parcel in a fixed order: a research id, a type, two
 * calibration counts, systolicBp and diastolicBp.
 */
package com.mi.command.data

import android.os.Parcel
import android.os.Parcelable

data class HBPMCalibrationRequest(
    val researchId: Int,
    val type: Int,
    val needCalibTimes: Int,
    val currentCalibTimes: Int,
    val systolicBp: Int,
    val diastolicBp: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(researchId)
        out.writeInt(type)
        out.writeInt(needCalibTimes)
        out.writeInt(currentCalibTimes)
        out.writeInt(systolicBp)
        out.writeInt(diastolicBp)
    }

    companion object CREATOR : Parcelable.Creator<HBPMCalibrationRequest> {
        override fun createFromParcel(parcel: Parcel): HBPMCalibrationRequest {
            // The six reads map by position onto the constructor, so their order must equal
            // writeToParcel's: researchId, type, needCalibTimes, currentCalibTimes, systolicBp,
            // diastolicBp.
            return HBPMCalibrationRequest(
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HBPMCalibrationRequest?> = arrayOfNulls(size)
    }
}
