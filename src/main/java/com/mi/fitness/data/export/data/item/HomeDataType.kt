/*
 * Lists five data kinds and makes them Parcelable by writing only the ordinal and reading it back
 * through values().
 */
package com.mi.fitness.data.export.data.item

import android.os.Parcel
import android.os.Parcelable

enum class HomeDataType() : Parcelable {
    BLOOD_PRESSURE,
    HR,
    SPORT_INJURIES,
    SLEEP,
    SLEEP_RESEARCH,
    ;

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<HomeDataType> {
        override fun createFromParcel(parcel: Parcel): HomeDataType {
            // The ordinal is the parcel format, so reordering or inserting constants changes what
            // earlier parcels decode to. An out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<HomeDataType?> {
            return arrayOfNulls(size)
        }
    }
}
