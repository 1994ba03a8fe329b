/*
 * Parcels highBPCounts and time as an int followed by a long. CREATOR rebuilds the item by reading
 * them in that same order.
 */
package com.xiaomi.fit.fitness.sync.export.data

import android.os.Parcel
import android.os.Parcelable

class LatestAmbulatoryBPItem(
    // 高压预警达峰次数
    val highBPCounts: Int,
    val time: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(highBPCounts)
        dest.writeLong(time)
    }

    companion object CREATOR : Parcelable.Creator<LatestAmbulatoryBPItem> {
        override fun createFromParcel(parcel: Parcel): LatestAmbulatoryBPItem {
            // Read order follows the constructor, which matches the write order: the int
            // highBPCounts comes first, then the long time.
            return LatestAmbulatoryBPItem(
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LatestAmbulatoryBPItem?> {
            return arrayOfNulls(size)
        }
    }


}
