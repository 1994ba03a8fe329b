/*
 * Carries startTime, endTime, riskLeve and problem across a Parcel as two longs followed by two
 * ints. writeToParcel writes them, and CREATOR reads them back in the same order.
 */
package com.xiaomi.fit.fitness.sync.export.data

import android.os.Parcel
import android.os.Parcelable

class LastSleepInsomniaItem(
        val startTime: Long,
        val endTime: Long,
        val riskLeve: Int,
        val problem: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeInt(riskLeve)
        dest.writeInt(problem)
    }

    companion object CREATOR : Parcelable.Creator<LastSleepInsomniaItem> {
        override fun createFromParcel(parcel: Parcel): LastSleepInsomniaItem {
            // Arguments are read in constructor order, which matches the writes: startTime,
            // endTime, riskLeve, then problem.
            return LastSleepInsomniaItem(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LastSleepInsomniaItem?> {
            return arrayOfNulls(size)
        }
    }
}
