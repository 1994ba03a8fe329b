/*
 * Reads the leading bytes of a fitness data file. parseDataId decodes an 11-byte id and takes the
 * daily and file types from the caller. createHeader then builds a FitnessDataHeader from that id
 * and runs parseHeader, which keeps only the trailing valid part in headerData.
 */
package fitness.data

import app.log.AppLogger
import java.nio.ByteBuffer
import java.nio.ByteOrder

class FitnessDataHeader(private val dataId: FitnessDataId) {
    val validLen = DataValidator.getValidLenOf(dataId)
    /**
     * The id length plus one byte plus the valid part: a supported type gives 11 + 1 + 0 = 12, and
     * an unsupported type gives 11 + 1 - 1 = 11.
     */
    val headerLen = dataId.getHeaderLength() + 1 + validLen
    var headerData: ByteArray? = null
        private set

    fun parseHeader(headerBytes: ByteArray) {
        if (headerBytes.isEmpty()) {
            AppLogger.logWarn(TAG, "empty header data")
            return
        }
        if (!DataValidator.isValidLen(validLen)) {
            AppLogger.logWarn(TAG, "not support dataValidLen = " + validLen)
            return
        }
        if (headerBytes.size < headerLen) {
            AppLogger.logWarn(TAG, "invalid header data, headerLen = $headerLen")
            return
        }
        if (headerLen <= validLen) {
            AppLogger.logWarn(TAG, "dataValidLen = " + validLen + " is more length than headerLen = " + headerLen)
            return
        }
        val wrap = ByteBuffer.wrap(headerBytes)
            .order(ByteOrder.LITTLE_ENDIAN)
        // Reads and discards headerLen - validLen leading bytes, for example all 12 when validLen
        // is 0, which leaves the buffer at the valid part.
        wrap[ByteArray(headerLen - validLen)] //头部无效数据 忽略
        val headerData = ByteArray(validLen)
        wrap[headerData]
        this.headerData = headerData
    }

    companion object {
        private const val TAG: String = "FitnessDataHeader"

        fun parseDataId(headerBytes: ByteArray, dailyType: Int, fileType: Int): FitnessDataId? {
            if (headerBytes.size < 11) {
                AppLogger.logWarn(TAG, "headerLen(" + headerBytes.size + ") < 11")
                return null
            }
            val wrap = ByteBuffer.wrap(headerBytes).order(ByteOrder.LITTLE_ENDIAN)
            //时间戳
            val timeStamp = wrap.int.toLong() and 0xFFFFFFFFL //unsigned int
            val timeZone = wrap.get().toInt()
            val version = wrap.get().toInt()
            //类型字节由参数给出，跳过
            wrap.get()
            val researchId = wrap.int.toLong() and 0xFFFFFFFFL //unsigned int

            return FitnessDataId.Builder()
                .setTimeStamp(timeStamp)
                .setTimeZone(timeZone).setVersion(version)
                .setDailyType(dailyType).setFileType(fileType)
                .setResearchId(researchId).build()
        }

        fun createHeader(dataId: FitnessDataId, headerBytes: ByteArray): FitnessDataHeader? {
            val fileHeader = FitnessDataHeader(dataId)
            fileHeader.parseHeader(headerBytes)
            if (fileHeader.headerData != null) {
                return fileHeader
            }
            // Even when parseHeader returned early, a supported validLen still returns the header,
            // with headerData left null.
            if (DataValidator.isValidLen(fileHeader.validLen)) {
                return fileHeader
            }
            return null
        }
    }
}
