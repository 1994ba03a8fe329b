/*
 * Carries two ids, two Time values and an Int reminder field across Android Parcels. writeToParcel
 * and CREATOR must keep the same field order, because the parcel holds no field names.
 */
package com.mi.command.data

import android.os.Parcel
import android.os.Parcelable

data class BPSetting(
    val researchId: Int,
    val did: Int,
    val caliMorning: Time,
    val caliAfternoon: Time,
    val reminderFrequence: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(researchId)
        out.writeInt(did)
        // Each Time writes itself into the same parcel, so CREATOR must read it back through
        // Time.CREATOR at exactly this position.
        caliMorning.writeToParcel(out, flags)
        caliAfternoon.writeToParcel(out, flags)
        out.writeInt(reminderFrequence)
    }

    companion object CREATOR : Parcelable.Creator<BPSetting> {
        override fun createFromParcel(parcel: Parcel): BPSetting {
            return BPSetting(
                parcel.readInt(),
                parcel.readInt(),
                Time.CREATOR.createFromParcel(parcel),
                Time.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BPSetting?> = arrayOfNulls(size)
    }
}
