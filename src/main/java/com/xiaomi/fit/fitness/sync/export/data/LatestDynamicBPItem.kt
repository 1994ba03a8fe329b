/*
 * Parcels highBP, lowBP, startTime, endTime and status as int, int, long, long, int. CREATOR reads
 * them back in that order to rebuild the item. A new field must be added at the same position on
 * both sides.
 */
package com.xiaomi.fit.fitness.sync.export.data

import android.os.Parcel
import android.os.Parcelable

class LatestDynamicBPItem(
    val highBP: Int,
    val lowBP: Int,
    val startTime: Long,
    val endTime: Long,
    val status: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(highBP)
        dest.writeInt(lowBP)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<LatestDynamicBPItem> {
        override fun createFromParcel(parcel: Parcel): LatestDynamicBPItem {
            // Reads are positional, so the first int goes to highBP and the second to lowBP. Their
            // order matters even though both are ints.
            return LatestDynamicBPItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LatestDynamicBPItem?> {
            return arrayOfNulls(size)
        }
    }
}
