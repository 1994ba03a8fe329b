/*
 * Holds one sleep evaluation (an id, a timestamp and two Int scores) and moves it through Android
 * Parcel. writeToParcel writes the four fields in declaration order, and Creator.createFromParcel
 * reads them back in that same order.
 */
package com.mi.command.data

import android.os.Parcel
import android.os.Parcelable

data class SleepEvaluateResult(
    val researchId: Int,
    val timestamp: Long,
    val evaluate: Int,
    val spirit: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(researchId)
        out.writeLong(timestamp)
        out.writeInt(evaluate)
        out.writeInt(spirit)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SleepEvaluateResult> {
        /**
         * Reads must mirror writeToParcel's order (Int, Long, Int, Int). Reordering either side
         * would shift values into the wrong fields or misread the Long.
         */
        override fun createFromParcel(source: Parcel): SleepEvaluateResult {
            val researchId = source.readInt()
            val timestamp = source.readLong()
            val evaluate = source.readInt()
            val spirit = source.readInt()
            return SleepEvaluateResult(researchId, timestamp, evaluate, spirit)
        }

        override fun newArray(size: Int): Array<SleepEvaluateResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SleepEvaluateResult> = Creator()
    }

}
