/*
 * Parcels a user profile: a String did plus height, sex, birth and weight. writeToParcel and
 * Creator must keep the same String, Int, Int, Int, Float order.
 */
package com.mi.command.data

import android.os.Parcel
import android.os.Parcelable

data class UserProfile(val did: String, val height: Int, val sex: Int, val birth: Int, val weight: Float):Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(did)
        out.writeInt(height)
        out.writeInt(sex)
        out.writeInt(birth)
        out.writeFloat(weight)
    }

    override fun describeContents(): Int {
        return 0
    }


    class Creator : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(source: Parcel): UserProfile {
            // readString returns a nullable String, and !! throws if it is null. That does not
            // happen for data written by writeToParcel, because did is non-null.
            val did = source.readString()!!
            val height = source.readInt()
            val sex = source.readInt()
            val birth = source.readInt()
            // weight is the only Float and is written last, so it must be read last, with
            // readFloat.
            val weight = source.readFloat()
            return UserProfile(did, height, sex, birth, weight)
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = Creator()
    }
}
