/*
 * Parcels time and riskLeve as one long followed by one int. CREATOR reads them back in the same
 * order to rebuild the item.
 */
package com.xiaomi.fit.fitness.sync.export.data

import android.os.Parcel
import android.os.Parcelable

class LastSportInjuriesItem(
        val time: Long,
        val riskLeve: Int

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(time)
        dest.writeInt(riskLeve)
    }

    companion object CREATOR : Parcelable.Creator<LastSportInjuriesItem> {
        override fun createFromParcel(parcel: Parcel): LastSportInjuriesItem {
            // Swapping these two reads would misread the data, because a long and an int take
            // different amounts of space in the Parcel.
            return LastSportInjuriesItem(
                    parcel.readLong(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LastSportInjuriesItem?> {
            return arrayOfNulls(size)
        }

    }
}
