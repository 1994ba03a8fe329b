/*
 * Parcels breathPauseStatus, hr and spo2 as three ints, then time, bedTime and wakeTime as three
 * longs. CREATOR reads them in the same order and passes them to the constructor by position.
 */
package com.xiaomi.fit.fitness.sync.export.data

import android.os.Parcel
import android.os.Parcelable

class LatestSleepItem(


        val breathPauseStatus: Int,
        val hr: Int,
        val spo2: Int,
        val time: Long,
        val bedTime:Long,
        val wakeTime:Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(breathPauseStatus)
        dest.writeInt(hr)
        dest.writeInt(spo2)
        dest.writeLong(time)
        dest.writeLong(bedTime )
        dest.writeLong(wakeTime )
    }

    companion object CREATOR : Parcelable.Creator<LatestSleepItem> {
        override fun createFromParcel(parcel: Parcel): LatestSleepItem {
            // The three ints come first and the three longs after, matching writeToParcel. A
            // mismatch in count or type here would shift every value read after it.
            return LatestSleepItem(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LatestSleepItem?> {
            return arrayOfNulls(size)
        }
    }
}
