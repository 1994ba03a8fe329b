/*
 * Parcelable snapshot of a device's battery state, with a nested ChargeInfo for the latest charge
 * event. The Parcel constructor and writeToParcel must keep the same field order, and booleans are
 * stored as 1 or 0. getLastChargeDays and getChargeDays derive days since lastCharge. Both return
 * -1 when it is null or zero, and -2 for a 1970 year or a negative result. toString calls both, so
 * each call logs.
 */
package com.xiaomi.fitness.device.manager.bean

import android.os.Parcel
import android.os.Parcelable
import app.log.AppLogger
import java.util.Calendar
import java.util.concurrent.TimeUnit

class BatteryInfo() : Parcelable {
    /**
     * Starts at -1 until a value is assigned.
     */
    var battery: Int = -1
    var chargeStatus: Int = 0
    var lastCharge: Calendar? = null
    var isCharging: Boolean = false
    var isChargeFull: Boolean = false
    var chargeInfo: ChargeInfo? = null

    constructor(parcel: Parcel) : this() {
        battery = parcel.readInt()
        chargeStatus = parcel.readInt()
        isCharging = parcel.readInt() == 1
        isChargeFull = parcel.readInt() == 1
        lastCharge = parcel.readSerializable() as Calendar?
        chargeInfo = parcel.readParcelable(ChargeInfo::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<BatteryInfo> {
        override fun createFromParcel(parcel: Parcel): BatteryInfo {
            return BatteryInfo(parcel)
        }

        override fun newArray(size: Int): Array<BatteryInfo?> {
            return arrayOfNulls(size)
        }

        const val UNKNOWN = 0
        const val CHARGING = 1
        const val NOT_CHARGING = 2
        const val FULL = 3
        const val CHARGE_NONE = -1
        const val CHARGE_ERROR = -2
    }

    fun getLastChargeDays(): Int {
        // The elvis makes a null lastCharge and a zero timestamp both read as 0L.
        if ((lastCharge?.timeInMillis ?: 0) == 0L) {
            return -1
        } else if (lastCharge!![Calendar.YEAR] == 1970) {
            return -2
        }
        // Elapsed whole days, truncated: a charge 36 hours ago gives 1, and one less than a day
        // ahead gives 0 rather than -2.
        val num = TimeUnit.MILLISECONDS.toDays(
            Calendar.getInstance().timeInMillis - lastCharge!!.timeInMillis
        ).toInt()
        AppLogger.logVerboseDefault("$num days ago")
        return if (num >= 0) num else -2
    }

    fun getChargeDays(): Int {
        if ((lastCharge?.timeInMillis ?: 0) == 0L) {
            return -1
        } else if (lastCharge!![Calendar.YEAR] == 1970) {
            return -2
        }
        // Measures from midnight of lastCharge's date, so the result counts calendar days:
        // lastCharge yesterday at 22:00 and now 09:00 gives 33 hours, hence 1.
        val first = Calendar.getInstance()
        val second = Calendar.getInstance()
        second.set(
            lastCharge!![Calendar.YEAR],
            lastCharge!![Calendar.MONTH],
            lastCharge!![Calendar.DATE],
            0,
            0,
            0
        )
        // An exact multiple of a day is lowered by one, so 48 hours gives 1 instead of 2.
        val days = (first.timeInMillis - second.time.time)
            .let { if (it % 86400000 == 0L) it / 86400000 - 1 else it / 86400000 }
            .toInt()
        AppLogger.logVerboseDefault("charge $days days ago")
        return if (days >= 0) days else -2
    }

    /**
     * Write order matches the Parcel constructor; reading in any other order misassigns fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(battery)
        parcel.writeInt(chargeStatus)
        parcel.writeInt(if (isCharging) 1 else 0)
        parcel.writeInt(if (isChargeFull) 1 else 0)
        parcel.writeSerializable(lastCharge)
        // A null chargeInfo is written as null and read back as null.
        parcel.writeParcelable(chargeInfo, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "BatteryInfo(battery=$battery,"+
                " chargeStatue = $chargeStatus," +
                "lastCharge=$lastCharge,"+
                " isCharging=$isCharging,"+
                " isChargeFull=$isChargeFull,"+
                " lastChargeDays=${getLastChargeDays()},"+
                "chargeDays = ${getChargeDays()},"+
                "chargeInfo=$chargeInfo)"
    }

    /**
     * Charge event pair parceled as state then timestamp, and the Parcel constructor reads them in
     * that order.
     */
    class ChargeInfo() : Parcelable{
        var state: Int = 0
        var timestamp: Long = 0

        companion object CREATOR : Parcelable.Creator<ChargeInfo> {
            override fun createFromParcel(source: Parcel): ChargeInfo = ChargeInfo(source)
            override fun newArray(size: Int): Array<ChargeInfo?> = arrayOfNulls(size)

            const val UNKNOWN = 0
            const val NOT_CHARGE_AFTER_BIND = 1
            const val LAST_CHARGE = 2
            const val LAST_FULL_CHARGE = 3
        }

        constructor(parcel: Parcel) : this() {
            state = parcel.readInt()
            timestamp = parcel.readLong()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(state)
            dest.writeLong(timestamp)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "ChargeInfo(state=$state, timestamp=$timestamp)"
        }
    }
}
