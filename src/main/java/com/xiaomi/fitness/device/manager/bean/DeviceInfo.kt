/*
 * Holds a device together with its firmware version, product, BLE name, battery state and private
 * UUIDs, and carries them across Android Parcels. writeToParcel and readFromParcel must keep the
 * same field order. Each device-typed or product-typed Parcelable is preceded by its runtime class
 * name so the reader can pick a class loader. A timestamp of the last upgrade tip limits automatic
 * upgrade checks to once per cooldown. Most read-only properties forward to device or product and
 * fall back to an empty string, -1, null or false when those are absent.
 */
package com.xiaomi.fitness.device.manager.bean

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import kotlinx.parcelize.Parcelize

open class DeviceInfo<T : Device> : Parcelable {
    @JvmField
    var device: T? = null
    var firmwareVersion: String? = null
    var product: Product? = null
    var bleName: String? = null
    var batteryInfo: BatteryInfo = BatteryInfo()
    var privateUUID: PrivateUUID? = null
    /**
     * Elapsed-realtime milliseconds when the upgrade tip was last shown. A value of 0 means never
     * shown, which shouldAutoCheckUpgrade treats as due.
     */
    private var firmwareUpgradeTipTimestamp = 0L

    var bindServer = false

    var oob: String? = null

    constructor()

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    @Suppress("UNCHECKED_CAST")
    fun readFromParcel(parcel: Parcel) {
        val deviceName = parcel.readString() ?: Device::class.java.name
        var clazz: Class<*>
        try {
            clazz = Class.forName(deviceName)
        } catch (e: ClassNotFoundException) {
            clazz = Device::class.java
            e.printStackTrace()
        }
        device = parcel.readParcelable<T>(clazz.classLoader)
        firmwareVersion = parcel.readString()
        val productName = parcel.readString() ?: Product::class.java.name
        try {
            clazz = Class.forName(productName)
        } catch (e: ClassNotFoundException) {
            clazz = Product::class.java
            e.printStackTrace()
        }
        product = parcel.readParcelable(clazz.classLoader)
        bleName = parcel.readString()
        firmwareUpgradeTipTimestamp = parcel.readLong()

        privateUUID = parcel.readParcelable(PrivateUUID::class.java.classLoader)
        val batteryInfo: BatteryInfo? = parcel.readParcelable(
            BatteryInfo::class.java.classLoader
        )
        // A missing battery entry is replaced by a fresh BatteryInfo, so the non-null field stays
        // non-null.
        this.batteryInfo = batteryInfo ?: BatteryInfo()
    }

    fun shouldAutoCheckUpgrade(): Boolean {
        // Example: with the tip shown at 1,000,000 ms, a check at 4,000,000 ms gives 3,000,000,
        // below the 3,600,000 ms cooldown, so the result is false. A check at 4,600,000 ms returns
        // true.
        return firmwareUpgradeTipTimestamp == 0L ||
                SystemClock.elapsedRealtime() - firmwareUpgradeTipTimestamp >= FIRMWARE_UPGRADE_COOLDOWN
    }

    fun updateFirmwareUpgradeTipTimestamp() {
        firmwareUpgradeTipTimestamp = SystemClock.elapsedRealtime()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device?.javaClass?.name ?: Device::class.java.name)
        parcel.writeParcelable(device, flags)
        // A null version is written as an empty string, so after a round trip firmwareVersion
        // reads back as empty, not null.
        parcel.writeString(firmwareVersion ?: "")
        parcel.writeString(product?.javaClass?.name ?: Product::class.java.name)
        parcel.writeParcelable(product, flags)
        parcel.writeString(bleName)
        parcel.writeLong(firmwareUpgradeTipTimestamp)

        parcel.writeParcelable(privateUUID, flags)
        parcel.writeParcelable(batteryInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DeviceInfo(device=$device, firmwareVersion=$firmwareVersion, product=$product, bleName=$bleName, " +
                "batteryInfo=$batteryInfo, firmwareUpgradeTipTimestamp=$firmwareUpgradeTipTimestamp, sn=$sn, " +
                "battery=$battery, mac=$mac, did='$did', model='$model', name='$name', nodeID=$nodeID, " +
                "huamiAuthKey=$huamiAuthKey, productId=$productId, privateUUID=$privateUUID)"
    }

    companion object CREATOR : Parcelable.Creator<DeviceInfo<Device>> {
        /**
         * One hour in milliseconds.
         */
        private const val FIRMWARE_UPGRADE_COOLDOWN = 60 * 60 * 1000L
        const val PRODUCT_ID_REDMI_WATCH = 2723
        override fun createFromParcel(parcel: Parcel): DeviceInfo<Device> {
            return DeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceInfo<Device>?> {
            return arrayOfNulls(size)
        }
    }

    val isLocalDevice: Boolean get() = product?.accessType == 1

    /**
     * Reads and writes pass straight through to batteryInfo, so assigning a new batteryInfo
     * changes what battery returns.
     */
    var battery: Int
        get() = batteryInfo.battery
        set(level) {
            batteryInfo.battery = level
        }

    val sn: String? get() = device?.detail?.sn

    val did: String get() = device?.did ?: ""

    val model: String get() = device?.model ?: ""

    val name: String get() = device?.name ?: ""

    val mac: String? get() = device?.mac

    val identifier: String? get() = device?.identifier

    val nodeID: String? get() = device?.getNodeId()

    val randomMac: String? get() = device?.detail?.randomMac

    /**
     * Returns -1 when there is no device.
     */
    val productId: Int get() = device?.productId ?: -1

    val huamiAuthKey: String? get() = device?.detail?.authKey

    val isWatch: Boolean
        get() = isWearOS || product?.type == 2 || product?.type == 6

    val isPhone: Boolean get() = "mihlth.xiaomi.fitness.phone".equals(model, true)

    /**
     * Also true for product type 5, through isHuaMi.
     */
    val isBandType: Boolean get() = product?.type == 3 || isHuaMi || product?.type == 7

    val isHuaMi: Boolean get() = product?.type == 5

    val isWearOS: Boolean get() = product?.type == 1

    val isBloodSugar: Boolean get() = product?.type == 12

    @Parcelize
    data class PrivateUUID(
        var service: String? = null,
        var protoTX: String? = null,
        var protoRX: String? = null,
        var fitness: String? = null,
        var voice: String? = null,
        var mass: String? = null,
        var otaTX: String? = null,
        var otaRX: String? = null,
    ) : Parcelable
}
