/*
 * Represents a tag that Gson can read under either plain or "wide" key names, and carries it
 * between Android components as a Parcelable tree. writeToParcel writes the fields in a fixed
 * order and then writes the child tags recursively. Creator.createFromParcel must read them back
 * in exactly that order, so any field change has to be made in both places.
 */
package com.mi.research.feedback.request.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TagInfo(
    @SerializedName(value = "tagId", alternate = ["wideTagId"])
    var tagId: Int = -1,
    @SerializedName(value = "tagContent", alternate = ["wideTagContent"])
    var tagContent: String = "",
    @SerializedName(value = "sort", alternate = ["wideTagSort"])
    var sort: Int = 0,
    val showContent: String? = null,
    @SerializedName("has_faq")
    val hasFaq: Boolean = false,
    val tagList: ArrayList<TagInfo>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(tagId)
            writeString(tagContent)
            writeInt(sort)
            writeString(showContent)
            writeInt(if (hasFaq) 1 else 0)
            // A leading 0 or 1 flag keeps a null list distinct from an empty one: an empty list
            // writes 1 and then a size of 0.
            if (tagList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tagList.size)
                tagList.forEach { tag ->
                    tag.writeToParcel(out, flags)
                }
            }
        }

    }

    class Creator : Parcelable.Creator<TagInfo> {
        override fun createFromParcel(parcel: Parcel): TagInfo {
            return parcel.run {
                TagInfo(
                    readInt(),
                    readString()!!,
                    readInt(),
                    readString(),
                    readInt() != 0,
                    if (readInt() == 0) null else {
                        var size = readInt()
                        ArrayList<TagInfo>(size).apply {
                            // The size counts down once per child, so two children mean two
                            // recursive reads through CREATOR.
                            while (size != 0) {
                                add(CREATOR.createFromParcel(parcel))
                                size -= 1
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<TagInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagInfo> = Creator()
    }
}
