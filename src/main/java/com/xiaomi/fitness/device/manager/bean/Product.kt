/*
 * Holds one product's catalogue record, which Gson fills from JSON through the @SerializedName
 * keys, and lets it travel between Android components as a Parcelable. Product's writeToParcel and
 * readFromParcel walk the same fields in the same order. Each nested config object (Size,
 * PrivateUUID, XiaoAi, Alexa, ESIM) is handed to its own writeToParcel and CREATOR. The Parcel
 * constructor first runs the all-defaults constructor and then overwrites every field through
 * readFromParcel. The companion constants give the integer codes that type, status and ota hold,
 * plus fixed model and name strings.
 */
package com.xiaomi.fitness.device.manager.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 产品信息
 */
class Product(
    // android app版本
    @SerializedName("android_app_version")
    var appVersion: Int = 0,

    // 型号
    var model: String = "",

    @SerializedName("wearos_model_ids")
    var wearOsModelIds: List<String>? = null,

    // 产品id
    @SerializedName("pd_id")
    var productId: Int = -1,

    // 产品名称
    @SerializedName("pd_name")
    var productName: String? = null,

    // 蓝牙名称前缀
    @SerializedName("blt_name")
    var bltNamePrefix: String? = null,

    // 列表大图标
    @SerializedName("big_icon")
    var bigIcon: String? = null,

    // 列表大图标
    @SerializedName("big_icon_3")
    var bigIcon3: String? = null,

    // 大预览图
    @SerializedName("big_preview")
    var bigPreview: String? = null,

    // 列表小图标
    @SerializedName("small_icon")
    var smallIcon: String? = null,

    // 图片尺寸信息
    @SerializedName("pd_size")
    var size: Size? = null,

    var discovery: Int = 0,

    // 发现设备中状态(0:未定义 1:白名单 2:内测 3:公测 4:下线)
    @SerializedName("status_android")
    var status: Int = 0,

    // 产品类型
    @SerializedName("pd_type")
    var type: Int = 0,

    // 铭牌名字
    var alias: String? = null,

    // 设备ota类型，1-自定义，2-通用ota(0：不支持升级)
    @SerializedName("ota_type")
    var ota: Int = 0,

    // 产品归组
    @SerializedName("group_id")
    var groupId: Int = 0,

    // 接入包类型
    @SerializedName("access_type")
    var accessType: Int = 0,

    // 小米私有服务的UUID
    @SerializedName("priv_uuid")
    var privateUUID: PrivateUUID? = null,

    // app功能列表
    @SerializedName("feature")
    var features: List<String>? = null,

    // 小爱配置
    @SerializedName("xiaoai")
    var xiaoAi: XiaoAi? = null,

    // esim配置
    @SerializedName("esim")
    var esim: ESIM? = null,

    // alexa配置
    var alexa: Alexa? = null,

    // 白名单功能列表
    @SerializedName("whitelist_feature")
    var whitelistFeature: List<String>? = null,

    // android功能列表
    @SerializedName("android_feature")
    var androidFeature: List<String>? = null,

    // 解锁手机的rssi
    @SerializedName("unlock_phone_rssi")
    var rssiArray: List<Int>? = null,

    // feature信息表
    @SerializedName("feature_map")
    var featureMap: Map<String, String>? = null,

    // 辅助定位方式
    var agps: String? = null,

    // 产品分类
    var category: String? = null,

    // 产品子分类
    var subcategory: String? = null,

    //项目ids
    @SerializedName("project_ids")
    var projectIds: Set<Int>? = null
) : Parcelable {
    // The constants sit in the companion as const vals, so they are compile-time values that the
    // @IntDef annotations below can list and Java code can read as static fields.
    companion object {
        // 产品类型
        const val TYPE_WEAROS = 1
        /**
         * Codes for the type field start at 1, so the field's default 0 matches none of them until
         * JSON or a Parcel sets it.
         */
        const val TYPE_BLE_WATCH = 2
        const val TYPE_BLE_BAND = 3
        const val TYPE_BLE_ECG = 4
        const val TYPE_HUAMI = 5
        const val TYPE_DUAL_WATCH = 6
        const val TYPE_DUAL_BAND = 7
        const val TYPE_TREADMILL = 8
        const val TYPE_EXERCISE_BIKE = 9
        const val TYPE_JUMP_ROPE = 10
        const val TYPE_JUMP_SCALE = 11
        const val TYPE_GLUCOSE_METER = 12   // 血糖仪设备
        const val TYPE_RN = 13   //RN 界面

        // 发现设备中状态类型
        const val STATUS_NONE = 0
        /**
         * Codes for status follow the 0 to 4 list on the status field, and STATUS_NONE equals the
         * field's default of 0.
         */
        const val STATUS_WHITELIST = 1
        const val STATUS_INTERNAL = 2
        const val STATUS_RELEASE = 3
        const val STATUS_SOLD_OUT = 4

        // ota更新类型
        const val OTA_NONE = 0
        /**
         * Codes for ota; OTA_NONE is 0, the value ota keeps when the JSON has no ota_type key.
         */
        const val OTA_CUSTOM_HY = 1
        const val OTA_GENERAL = 2

        const val PHONE_MODEL = "mihlth.xiaomi.fitness.phone"

        const val KONG_MING_NAME = "Mi Smart Band 5"
        const val KONG_MING_NAME_2 = "Kongming"

        const val PAN_GU_NAME = "Mi Smart Band 6"
        const val PAN_GU_NAME_2 = "Pangu"

        const val M62S_MODEL = "midr.watch.m62s"       //手表m62s
        const val M62A_MODEL = "midr.watch.m62a"       //手表m62a
        const val M66 = "miwear.watch.m66"             //手表m66

        const val HUAMI_BAND_7 = "Xiaomi Smart Band 7"
        const val HUAMI_BAND_7_PRO = "Xiaomi Smart Band 7 Pro"
        const val M61 = "mijia.watch.m61"
        const val ZILONG_MODEL = "mijia.watch.band01"
        const val MULAN_MODEL = "mijia.watch.v1"

        // 体脂秤
        const val YUNMAI_MODEL_MS103 = "yunmai.scales.ms103"
        // 体脂秤
        const val YUNMAI_MODEL_MS3001 = "yunmai.scales.ms3001"

        // 跑步机M2
        const val GYM_MODEL_M2 = "ksmb.treadmill.m2"

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            // Delegates to the Parcel constructor, which reads the fields in the order
            // writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel) = Product(parcel)
            // newArray is used when the framework reads typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }

    /**
     * 产品类型
     */
    @IntDef(
        TYPE_WEAROS,
        TYPE_BLE_WATCH,
        TYPE_BLE_BAND,
        TYPE_HUAMI,
        TYPE_BLE_ECG,
        TYPE_DUAL_BAND,
        TYPE_DUAL_WATCH,
        TYPE_EXERCISE_BIKE,
        TYPE_GLUCOSE_METER
    )
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.LOCAL_VARIABLE
    )
    // SOURCE retention keeps the annotation for lint and the compiler only, so nothing checks it
    // at runtime and a @Type value can still be any Int.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    /**
     * 发现设备中状态类型
     */
    @IntDef(STATUS_NONE, STATUS_WHITELIST, STATUS_INTERNAL, STATUS_RELEASE, STATUS_SOLD_OUT)
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.LOCAL_VARIABLE
    )
    // Like Type, this is checked only at build time, so a status read from JSON or a Parcel is not
    // limited to these five values.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status

    /**
     * ota升级类型
     */
    @IntDef(
        OTA_NONE,
        OTA_CUSTOM_HY, OTA_GENERAL
    )
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.LOCAL_VARIABLE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Ota

    // 图片尺寸信息
    @Keep
    data class Size(
        var width: Int,
        var height: Int,
        var radius: Int,
        var ratio: Float,
        var android_scale: Float?,
        var image_format_exist: Int?,
        var image_format: Int?
    ) : Parcelable {
        /**
         * Returns 0 because Size holds no file descriptors; the other nested classes and Product
         * answer the same way.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The four fixed fields come first, and Creator reads them back in this order before any
         * presence flag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(width)
            out.writeInt(height)
            out.writeInt(radius)
            out.writeFloat(ratio)

            // 可空字段先写入是否存在的标记
            if (this.android_scale == null) {
                // Each nullable field writes a flag and then its value only if the flag is 1. For
                // example, android_scale = 1.5 writes 1 then 1.5, while null writes only 0, so
                // null and 0f stay distinct.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(this.android_scale!!)
            }


            // Same flag scheme, with an Int value; the reader needs the flag to know whether an
            // Int follows.
            if (this.image_format_exist == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this.image_format_exist!!)
            }


            if (this.image_format == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this.image_format!!)
            }

        }

        companion object {
            /**
             * The instance is built from the Creator class below rather than an anonymous object;
             * the JVM static field works the same either way.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Size> = Creator()
        }

        class Creator : Parcelable.Creator<Size> {
            override fun createFromParcel(parcel: Parcel): Size {
                // Kotlin evaluates the arguments left to right, so each flag is read just before
                // its value, mirroring writeToParcel. After the four fixed fields, the sequence 0,
                // 1, 7, 0 gives android_scale null, image_format_exist 7 and image_format null.
                val size = Size(
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readFloat(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readFloat()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                )

                return size
            }

            override fun newArray(i: Int): Array<Size?> {
                return arrayOfNulls(i)
            }
        }
    }

    // 私有的UUID
    @Keep
    data class PrivateUUID(
        var service: String? = null,

        @SerializedName("proto_tx")
        var protoTX: String? = null,

        @SerializedName("proto_rx")
        var protoRX: String? = null,

        var fitness: String? = null,
        var voice: String? = null,
        var mass: String? = null,

        @SerializedName("ota_tx")
        var otaTX: String? = null,

        @SerializedName("ota_rx")
        var otaRX: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each String goes through writeString, which also carries null. This order must match the
         * positional readString calls in Creator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(service)
            out.writeString(protoTX)
            out.writeString(protoRX)
            out.writeString(fitness)
            out.writeString(voice)
            out.writeString(mass)
            out.writeString(otaTX)
            out.writeString(otaRX)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PrivateUUID> = Creator()
        }

        class Creator : Parcelable.Creator<PrivateUUID> {
            override fun createFromParcel(parcel: Parcel): PrivateUUID {
                // The eight reads map by position to service, protoTX, protoRX, fitness, voice,
                // mass, otaTX and otaRX. Reordering the properties or the writes without the other
                // would shift every value into the wrong field.
                return PrivateUUID(
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<PrivateUUID?> {
                return arrayOfNulls(i)
            }
        }

    }

    /**
     * 小爱配置
     */
    @Keep
    data class XiaoAi(
        @SerializedName("client_id")
        var clientId: String? = null,
        @SerializedName("client_secret")
        var clientSecret: String? = null,
        @SerializedName("redirect_url")
        var redirectUrl: String? = null,
        // 供应商id
        @SerializedName("VID")
        var mVid: String? = null,
        // 产品id
        @SerializedName("PID")
        var mPid: String? = null,
        @SerializedName("capability")
        var capability: Int = 0
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The five Strings go first and capability, the only Int, goes last, matching readInt as
         * the sixth constructor argument below.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(clientId)
            out.writeString(clientSecret)
            out.writeString(redirectUrl)
            out.writeString(mVid)
            out.writeString(mPid)
            out.writeInt(capability)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<XiaoAi> = Creator()
        }

        class Creator : Parcelable.Creator<XiaoAi> {
            override fun createFromParcel(parcel: Parcel): XiaoAi {
                // Positional reads again, so the argument order must follow the write order in
                // writeToParcel exactly.
                return XiaoAi(
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readInt()
                )
            }

            override fun newArray(i: Int): Array<XiaoAi?> {
                return arrayOfNulls(i)
            }
        }
    }

    /**
     * alexa配置
     */
    @Keep
    data class Alexa(
        @SerializedName("product_id")
        var productId: String? = null,
        @SerializedName("client_id")
        var clientId: String? = null,
        @SerializedName("amazon_rest_host")
        var amazonRestHost: String? = null,
        @SerializedName("alexa_rest_host")
        var alexaRestHost: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Four Strings in property order, read back positionally by Creator.createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(productId)
            out.writeString(clientId)
            out.writeString(amazonRestHost)
            out.writeString(alexaRestHost)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Alexa> = Creator()
        }

        class Creator : Parcelable.Creator<Alexa> {
            override fun createFromParcel(parcel: Parcel): Alexa {
                return Alexa(
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<Alexa?> {
                return arrayOfNulls(i)
            }
        }
    }

    /**
     * esim配置
     */
    @Keep
    data class ESIM(
        @SerializedName("cucc_code")
        var cuMachinType: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The single field is written alone, so an ESIM with a null cuMachinType still occupies
         * one slot in the Parcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(cuMachinType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ESIM> = Creator()
        }

        class Creator : Parcelable.Creator<ESIM> {
            override fun createFromParcel(parcel: Parcel): ESIM {
                return ESIM(
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<ESIM?> {
                return arrayOfNulls(i)
            }
        }
    }

    // Must consume exactly the sequence writeToParcel produces, with the same type at each step;
    // one skipped or swapped read misaligns every field after it. Because the method is public, it
    // can also refill an existing Product in place.
    fun readFromParcel(parcel: Parcel) {
        appVersion = parcel.readInt()
        // readString can return null, but model is non-null, so null becomes the empty string,
        // which is also model's default.
        model = parcel.readString() ?: ""
        // Pairs with writeStringList; a list written as null comes back as null, not as an empty
        // list.
        wearOsModelIds = parcel.createStringArrayList()
        productId = parcel.readInt()
        productName = parcel.readString()
        bltNamePrefix = parcel.readString()
        bigIcon = parcel.readString()
        bigIcon3 = parcel.readString()
        bigPreview = parcel.readString()
        smallIcon = parcel.readString()
        // readParcelable reads the class name that writeParcelable stored and uses that class's
        // CREATOR. The nested class's loader resolves the name, and a null written there comes
        // back as null.
        size = parcel.readParcelable<Size?>(Size::class.java.classLoader)
        discovery = parcel.readInt()
        status = parcel.readInt()
        type = parcel.readInt()
        alias = parcel.readString()
        ota = parcel.readInt()
        groupId = parcel.readInt()
        accessType = parcel.readInt()
        privateUUID = parcel.readParcelable<PrivateUUID?>(PrivateUUID::class.java.classLoader)
        features = parcel.createStringArrayList()
        xiaoAi = parcel.readParcelable<XiaoAi?>(XiaoAi::class.java.classLoader)
        esim = parcel.readParcelable<ESIM?>(ESIM::class.java.classLoader)
        alexa = parcel.readParcelable<Alexa?>(Alexa::class.java.classLoader)
        whitelistFeature = parcel.createStringArrayList()
        androidFeature = parcel.createStringArrayList()
        // writeToParcel stored an IntArray, so it is turned back into a List; the safe call keeps
        // a missing array null.
        rssiArray = parcel.createIntArray()?.toList()
        // A fresh LinkedHashMap is assigned before reading, so featureMap is never null after
        // unparceling, and entries keep the order in which they were read.
        val map = LinkedHashMap<String, String>()
        featureMap = map
        parcel.readMap(map, javaClass.classLoader)
        agps = parcel.readString()
        category = parcel.readString()
        subcategory = parcel.readString()
        // The safe cast yields null instead of throwing when the deserialized object is not a Set.
        projectIds = parcel.readSerializable() as? Set<Int>
    }

    // The all-defaults primary constructor runs first, and readFromParcel then overwrites every
    // field.
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    // The write order here is the contract readFromParcel follows, so any field added to either
    // method must be added at the same position in the other.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(appVersion)
        dest.writeString(model)
        dest.writeStringList(wearOsModelIds)
        dest.writeInt(productId)
        dest.writeString(productName)
        dest.writeString(bltNamePrefix)
        dest.writeString(bigIcon)
        dest.writeString(bigIcon3)
        dest.writeString(bigPreview)
        dest.writeString(smallIcon)
        // writeParcelable records null or the class name followed by the object's own
        // writeToParcel output, so each nested config can be absent.
        dest.writeParcelable(size, flags)
        dest.writeInt(discovery)
        dest.writeInt(status)
        dest.writeInt(type)
        dest.writeString(alias)
        dest.writeInt(ota)
        dest.writeInt(groupId)
        dest.writeInt(accessType)
        dest.writeParcelable(privateUUID, flags)
        dest.writeStringList(features)
        dest.writeParcelable(xiaoAi, flags)
        dest.writeParcelable(esim, flags)
        dest.writeParcelable(alexa, flags)
        dest.writeStringList(whitelistFeature)
        dest.writeStringList(androidFeature)
        // Parcel has no writer for List<Int>, so the list is converted to an IntArray, and a null
        // list stays null.
        dest.writeIntArray(rssiArray?.toIntArray())
        dest.writeMap(featureMap)
        dest.writeString(agps)
        dest.writeString(category)
        dest.writeString(subcategory)
        // writeSerializable needs a Serializable, so a Set whose class is not Serializable is
        // written as null through the safe cast.
        dest.writeSerializable(projectIds as? Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }
}
