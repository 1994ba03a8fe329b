/*
 * Identifies a fitness data file by time stamp, time zone, version, packed daily and file types,
 * and research id. It converts to and from an 11-byte little-endian layout. Instances come from
 * Builder or from raw bytes, and toBytes writes the fields in the same order the byte constructor
 * reads them. Equality and hashing both go through those bytes.
 */
package fitness.data

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.TimeUnit

class FitnessDataId {
    var timeStamp: Long
        private set

    /**
     * 时区（每个单位15min）
     */
    val timeZone: Int

    var dailyType: Int
        private set

    val fileType: Int

    val version: Int

    // uint;
    var researchId: Long
        private set
    /**
     * Filled on the first toBytes call and reused after that; the fields have only private setters
     * and are assigned only in the constructors, so the cache stays in step with them.
     */
    private var cachedBytes: ByteArray? = null
    fun getHeaderLength(): Int {
        return 11
    }

    fun toBuilder(): Builder {
        return Builder()
            .setTimeStamp(timeStamp)
            .setTimeZone(timeZone)
            .setFileType(fileType)
            .setVersion(version)
            .setResearchId(researchId)
            .setDailyType(dailyType)
    }

    //低2位为fileType，其余高位为dailyType
    fun packTypes(): Byte {
        // For example, fileType 2 and dailyType 3 give 2 + 12 = 14 (0b1110). A fileType above 3
        // spills into the dailyType bits, and toByte cuts off a dailyType above 63.
        return (fileType + (dailyType shl 2)).toByte()
    }

    fun toBytes(): ByteArray {
        if (cachedBytes == null) {
            //小端存储
            val buffer = ByteBuffer.allocate(DATA_ID_LENGTH).order(ByteOrder.LITTLE_ENDIAN)
            // Writes a 4-byte time stamp, a time zone byte, a version byte, the packed types byte
            // and a 4-byte research id, 11 bytes in all; toInt keeps only the low 32 bits of each
            // long.
            buffer.putInt(timeStamp.toInt()).put(
                timeZone.toByte()
            ).put(version.toByte())
                .put(packTypes()).putInt(
                    researchId
                        .toInt()
                )
            cachedBytes = buffer.array()
        }
        return cachedBytes!!
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is FitnessDataId) {
            return false
        }
        if (other === this) {
            return true
        }
        // Because the comparison uses serialized bytes, two ids that differ only in bits lost to
        // truncation count as equal.
        return Arrays.equals(toBytes(), other.toBytes())
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(toBytes())
    }

    override fun toString(): String {
        return "timeStamp = $timeStamp, timeZone = $timeZone, dailyType = $dailyType, fileType = $fileType, version = $version,researchId = $researchId"
    }

    class Builder {
        var timeStamp: Long = 0
            private set
        var timeZone = 0
            private set
        var version = 0
            private set
        var fileType = 0
            private set
        var dailyType = 0
            private set
        var researchId: Long = 0
            private set
        private var reserved = 0
        fun setTimeStamp(timeStamp: Long): Builder {
            this.timeStamp = timeStamp
            return this
        }

        fun setTimeZone(timeZone: Int): Builder {
            this.timeZone = timeZone
            return this
        }

        fun setDailyType(dailyType: Int): Builder {
            //不提供这个参数 留给内部使用
            reserved = 0
            this.dailyType = dailyType
            return this
        }

        fun setVersion(version: Int): Builder {
            this.version = version
            return this
        }

        fun setFileType(fileType: Int): Builder {
            this.fileType = fileType
            return this
        }

        fun setResearchId(researchId: Long): Builder {
            this.researchId = researchId
            return this
        }

        fun build(): FitnessDataId {
            return FitnessDataId(this)
        }
    }

    companion object {
        private const val DATA_ID_LENGTH = 11
    }

    private constructor(builder: Builder) {
        timeStamp = builder.timeStamp
        timeZone = builder.timeZone
        dailyType = builder.dailyType
        fileType = builder.fileType
        version = builder.version
        researchId = builder.researchId
    }

    constructor(bytes: ByteArray?) {
        // Throws IllegalArgumentException for null or for fewer than 11 bytes; any extra trailing
        // bytes are ignored.
        require(bytes != null && bytes.size >= DATA_ID_LENGTH) { "illegal dataId" }
        val wrap = ByteBuffer.wrap(
            bytes
        ).order(ByteOrder.LITTLE_ENDIAN)
        //时间戳
        timeStamp = wrap.int.toLong() and 0xFFFFFFFFL //unsigned int
        timeZone = wrap.get().toInt()
        version = wrap.get().toInt()
        // Masking with 0xFF makes the byte unsigned before it is split, so 0xFE gives dailyType 63
        // and fileType 2 instead of negative values.
        val types = wrap.get().toInt() and 0xFF
        dailyType = types ushr 2
        fileType = types and 0b11
        researchId = wrap.int.toLong() and 0xFFFFFFFFL
    }

    /**
     * The time zone counts 15-minute units, so 32 gives 480 minutes, which is 28800 seconds.
     */
    val timeZoneSeconds: Int
        get() = TimeUnit.MINUTES.toSeconds((timeZone * 15).toLong()).toInt()
}
