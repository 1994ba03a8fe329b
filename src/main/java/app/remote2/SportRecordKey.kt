/*
 * Identifies one sport record by its sid, persistence key and time, as a Parcelable value for
 * passing record keys between processes. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them. Equals and hashCode cover all three fields, so keys compare by value
 * in sets and maps.
 */
package app.remote2

import android.os.Parcel
import android.os.Parcelable

class SportRecordKey(
        val sid: String, val persistKey: String, val time: Long
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sid)
        dest.writeString(persistKey)
        dest.writeLong(time)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportRecordKey) return false

        if (sid != other.sid) return false
        if (persistKey != other.persistKey) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sid.hashCode()
        result = 31 * result + persistKey.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }


    override fun toString(): String {
        return "sid=${sid}, time=${time}, persistKey=${persistKey}"
    }

    companion object CREATOR : Parcelable.Creator<SportRecordKey> {
        override fun createFromParcel(parcel: Parcel): SportRecordKey {
            return SportRecordKey(parcel)
        }

        override fun newArray(size: Int): Array<SportRecordKey?> {
            return arrayOfNulls(size)
        }
    }
}
