/*
 * Moves a research id and a list of Time reminders through an Android Parcel. The list is written
 * as a count followed by each Time in list order.
 */
package com.mi.command.data

import android.os.Parcel
import android.os.Parcelable

data class SleepEvaluateReminder(
    val researchId: Int,
    val remindTimes: List<Time>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(researchId)
        // The count tells the reader how many Time records follow. An empty list writes 0 and
        // reads back as an empty list.
        out.writeInt(remindTimes.size)
        for (time in remindTimes) {
            time.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SleepEvaluateReminder> {
        override fun createFromParcel(parcel: Parcel): SleepEvaluateReminder {
            val researchId = parcel.readInt()
            val size = parcel.readInt()
            val remindTimes = ArrayList<Time>(size)
            for (i in 0 until size) {
                remindTimes.add(Time.CREATOR.createFromParcel(parcel))
            }
            return SleepEvaluateReminder(researchId, remindTimes)
        }

        override fun newArray(size: Int): Array<SleepEvaluateReminder?> = arrayOfNulls(size)
    }
}
