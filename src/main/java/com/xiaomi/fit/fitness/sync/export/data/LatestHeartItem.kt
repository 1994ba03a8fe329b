/*
 * Parcels heartRateStatus, hr, measureTime and measureSource as int, int, long, int. CREATOR reads
 * them in that same order to rebuild the item.
 */
package com.xiaomi.fit.fitness.sync.export.data

import android.os.Parcel
import android.os.Parcelable

class LatestHeartItem(
        val heartRateStatus: Int,
        val hr: Int,
        val measureTime: Long,
        val measureSource:Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(heartRateStatus)
        dest.writeInt(hr)
        dest.writeLong(measureTime)
        dest.writeInt(measureSource)
    }

    companion object CREATOR : Parcelable.Creator<LatestHeartItem> {
        override fun createFromParcel(parcel: Parcel): LatestHeartItem {
            // Reads are positional, so swapping heartRateStatus and hr on either side would
            // quietly exchange the two values rather than fail.
            return LatestHeartItem(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LatestHeartItem?> {
            return arrayOfNulls(size)
        }
    }
}
