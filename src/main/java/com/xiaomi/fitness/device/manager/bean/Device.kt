/*
 * Holds one device record that Gson can fill from JSON, where the SerializedName annotations map
 * properties to JSON keys, and that Android can pass between components as a Parcelable. Device
 * writes its ten fields to a Parcel in a fixed order and reads them back in that same order
 * through the Parcel constructor and CREATOR. The nested Detail does the same for its fourteen
 * nullable strings and is written inside the Device parcel. The derived accessors mac and
 * getNodeId choose among Detail fields with fallbacks, and the setters create a Detail on demand.
 */
package com.xiaomi.fitness.device.manager.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Every constructor parameter has a default, so the no-argument form gives status -1 and uploaded
 * 1, which the Parcel constructor starts from before overwriting every field.
 */
open class Device(
    did: String = "",
    productId: Int = 0,
    model: String = "",
    name: String = "",
    extraValues: Map<String, String>? = null,
    identifier: String = "",
    alias: String = "",
    status: Int = -1,
    detail: Detail? = null,
    uploaded: Int = 1,
) : Parcelable {
    /**
     * Gson reads and writes this property under the JSON key sid rather than did.
     */
    @SerializedName("sid")
    open var did: String = did

    @SerializedName("pd_id")
    open var productId: Int = productId

    open var model: String = model

    open var name: String = name

    @SerializedName("extra_values")
    open var extraValues: Map<String, String>? = extraValues

    open var identifier: String = identifier

    open var alias: String = alias

    open var status: Int = status

    open var detail: Detail? = detail

    open var uploaded: Int = uploaded

    /**
     * Builds an instance with default values first, then replaces every field with what
     * readFromParcel reads.
     */
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Prefers randomMac over mac and upper-cases the result with the default locale, so a
     * randomMac of "aa:bb" and a mac of "cc:dd" give "AA:BB"; macAddress is not consulted. The
     * result is "" when detail is null or both values are null.
     */
    val mac: String
        get() {
            val randomMac = this.detail?.randomMac?.uppercase(Locale.getDefault())
            if (randomMac != null) {
                return randomMac;
            }

            return this.detail?.mac?.uppercase(Locale.getDefault()) ?: ""
        }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because Parcel data is
     * positional; changing one method without the other shifts every later field. Null strings
     * come back as "".
     */
    open fun readFromParcel(parcel: Parcel) {
        this.did = parcel.readString() ?: ""
        this.productId = parcel.readInt()
        this.model = parcel.readString() ?: ""
        this.name = parcel.readString() ?: ""
        // readMap adds entries to an existing map, so a new empty map is assigned before reading.
        this.extraValues = mutableMapOf()
        parcel.readMap(this.extraValues!!, this.javaClass.classLoader)
        this.identifier = parcel.readString() ?: ""
        this.alias = parcel.readString() ?: ""
        this.status = parcel.readInt()
        // Uses Detail's own CREATOR, which matches the writeParcelable call, so a null detail
        // comes back as null.
        this.detail = parcel.readParcelable(Detail::class.java.classLoader)
        this.uploaded = parcel.readInt()
    }

    override fun toString(): String {
        return "Device(did='$did', productId=$productId, model='$model', name='$name', extraValues=$extraValues, identifier='$identifier', alias='$alias', status=$status, detail=$detail, uploaded=$uploaded)"
    }

    /**
     * The field order here must match readFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.did)
        dest.writeInt(this.productId)
        dest.writeString(this.model)
        dest.writeString(this.name)
        dest.writeMap(this.extraValues)
        dest.writeString(this.identifier)
        dest.writeString(this.alias)
        dest.writeInt(this.status)
        dest.writeParcelable(this.detail, flags)
        dest.writeInt(this.uploaded)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Detail(
        var mac: String? = null,
        var sn: String? = null,
        var token: String? = null,
        @SerializedName("encrypt_key")
        var encryptKey: String? = null,
        @SerializedName("irq_key")
        var irqKey: String? = null,
        @SerializedName("beaconkey")
        var beaconKey: String? = null,
        @SerializedName("third_node_id")
        var thirdNodeId: String? = null,
        @SerializedName("peripheral_id")
        var peripheralId: String? = null,
        @SerializedName("auth_key")
        var authKey: String? = null,
        @SerializedName("mac_address")
        var macAddress: String? = null,
        @SerializedName("device_id")
        var deviceId: String? = null,
        @SerializedName("phone_id")
        var phoneId: String? = null,
        @SerializedName("random_mac")
        var randomMac: String? = null,
        @SerializedName("node_id")
        var nodeId: String? = null,
    ) : Parcelable {
        /**
         * The write order must match the argument order in CREATOR.createFromParcel, which passes
         * each read to the constructor by position.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.mac)
            out.writeString(this.sn)
            out.writeString(this.token)
            out.writeString(this.encryptKey)
            out.writeString(this.irqKey)
            out.writeString(this.beaconKey)
            out.writeString(this.thirdNodeId)
            out.writeString(this.peripheralId)
            out.writeString(this.authKey)
            out.writeString(this.macAddress)
            out.writeString(this.deviceId)
            out.writeString(this.phoneId)
            out.writeString(this.randomMac)
            out.writeString(this.nodeId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Detail> {
            override fun createFromParcel(parcel: Parcel): Detail {
                // Each read fills the next constructor parameter in turn, from mac first to nodeId
                // last.
                return Detail(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Detail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Creates an empty Detail when none exists so that the MAC can be stored; all other Detail
     * fields of that new object stay null.
     */
    fun setMac(mac: String) {
        if (this.detail == null) {
            this.detail = Detail()
        }
        this.detail!!.mac = mac
    }

    fun setNodeId(nodeId: String) {
        if (this.detail == null) {
            this.detail = Detail()
        }
        this.detail!!.nodeId = nodeId
    }

    /**
     * Falls back to thirdNodeId only when nodeId is null, and to "" when both are null or detail
     * is missing. An empty nodeId is returned as it is and is not skipped.
     */
    fun getNodeId(): String {
        return detail?.nodeId ?: detail?.thirdNodeId ?: ""
    }

    /**
     * Android uses this to rebuild a Device from a Parcel through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            return Device(parcel)
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }
}
