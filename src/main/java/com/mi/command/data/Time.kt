/*
 * Parcels a time split into hour, minuter, second and millisecond, written and read back as four
 * Ints in that fixed order.
 */
package com.mi.command.data

import android.os.Parcel
import android.os.Parcelable

data class Time(val hour: Int, val minuter: Int, val second: Int, val millisecond: Int) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(hour)
        out.writeInt(minuter)
        out.writeInt(second)
        out.writeInt(millisecond)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Time> {
        /**
         * All four values are Ints, so a swapped read raises no error but silently assigns values
         * to the wrong fields. Keep this order identical to writeToParcel.
         */
        override fun createFromParcel(source: Parcel): Time {
            val hour = source.readInt()
            val minuter = source.readInt()
            val second = source.readInt()
            val millisecond = source.readInt()
            return Time(hour, minuter, second, millisecond)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Time> = Creator()
    }
}
