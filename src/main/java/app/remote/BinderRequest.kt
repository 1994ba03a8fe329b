/*
 * Parcelable request that carries a client version and a binder code across the pool interface;
 * only the code is exposed for lookup.
 */
package app.remote

import android.os.Parcel
import android.os.Parcelable

data class BinderRequest(private val clientVersion: Int, private val binderCode: Int)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(clientVersion)
        out.writeInt(binderCode)
    }

    fun getBinderCode(): Int = binderCode
    companion object CREATOR : Parcelable.Creator<BinderRequest> {
        override fun createFromParcel(parcel: Parcel): BinderRequest {
            // Reads fields in the order writeToParcel writes them, clientVersion first, matching
            // the constructor's positional arguments.
            return BinderRequest(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<BinderRequest?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
