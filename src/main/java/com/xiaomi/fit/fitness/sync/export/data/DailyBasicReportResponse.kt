/*
 * Bundles the latest item of each report section into one Parcelable, and any item may be null.
 * The parcel constructor reads the six items in the same order that writeToParcel writes them, and
 * CREATOR uses that constructor to rebuild instances when they are read back.
 */
package com.xiaomi.fit.fitness.sync.export.data

import android.os.Parcel
import android.os.Parcelable

class DailyBasicReportResponse() : Parcelable {
    var dynamicBPItem: LatestDynamicBPItem? = null
    var ambulatoryBPItem: LatestAmbulatoryBPItem? = null
    var sleepItem: LatestSleepItem? = null
    var heartItem: LatestHeartItem? = null
    var sportsInjuriesItem: LastSportInjuriesItem? = null
    var sleepInsomniaItem: LastSleepInsomniaItem? = null

    /**
     * Each item is read with its own class's loader. Reordering these reads without also
     * reordering the writes would put items into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        dynamicBPItem = parcel.readParcelable(LatestDynamicBPItem::class.java.classLoader)
        ambulatoryBPItem = parcel.readParcelable(LatestAmbulatoryBPItem::class.java.classLoader)
        sleepItem = parcel.readParcelable(LatestSleepItem::class.java.classLoader)
        heartItem = parcel.readParcelable(LatestHeartItem::class.java.classLoader)
        sportsInjuriesItem =
            parcel.readParcelable(LastSportInjuriesItem::class.java.classLoader)
        sleepInsomniaItem = parcel.readParcelable(LastSleepInsomniaItem::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records a marker for a missing item, so a null item comes back as null.
        parcel.writeParcelable(dynamicBPItem, flags)
        parcel.writeParcelable(ambulatoryBPItem, flags)
        parcel.writeParcelable(sleepItem, flags)
        parcel.writeParcelable(heartItem, flags)
        parcel.writeParcelable(sportsInjuriesItem, flags)
        parcel.writeParcelable(sleepInsomniaItem, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Only the insomnia item appears in this text.
        return "DailyBasicReportResponse(sleepInsomniaItem=$sleepInsomniaItem)"
    }

    companion object CREATOR : Parcelable.Creator<DailyBasicReportResponse> {
        override fun createFromParcel(parcel: Parcel): DailyBasicReportResponse {
            return DailyBasicReportResponse(parcel)
        }

        override fun newArray(size: Int): Array<DailyBasicReportResponse?> {
            return arrayOfNulls(size)
        }
    }


}
