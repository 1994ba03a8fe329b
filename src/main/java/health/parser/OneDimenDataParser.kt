/*
 * Decodes fixed-layout binary fitness records. A validity bitmask is first turned into a map from
 * data type to a valid flag. Records are then read repeatedly from the buffer, each holding the
 * applicable data types in array order. A type applies only when its supportVersion is at most the
 * data id's version. recordSize, parseValidMap and parseRecord use that same filter, which keeps
 * byte offsets aligned. Both entry points return null when no validity bytes exist.
 */
package health.parser

import app.log.AppLogger
import bytebuffer.ByteBufferReader
import fitness.data.FitnessDataId
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedList
import sleep.research.report.FitnessBinaryData

object OneDimenDataParser {

    /** 一条数据长度 */
    fun recordSize(dataTypes: Array<BaseDataParser.DataTypeInfo>, version: Int): Int {
        // For byte counts 1, 2 and 4, where the 4-byte type needs version 3, version 2 gives a
        // size of 3.
        var size = 0
        for (dataType in dataTypes) {
            if(dataType.supportVersion <= version) {
                dataType.dependData
                size += dataType.byteCount
            }
        }
        return size
    }

    private fun <T : BaseDataParser.DataTypeInfo> T.isApplicable(
        dataId: FitnessDataId,
        resultValueMap : Map<Int, BaseDataParser.DataValue>
    ): Boolean {
        // Only the version decides whether a type applies here.
        if (supportVersion > dataId.version) {
            return false
        }
        this.dependData
        return true
    }

    fun parseValidMap(
        dataTypes: Array<BaseDataParser.DataTypeInfo>,
        dataId: FitnessDataId,
        dataValid: ByteArray
    ): Map<Int, Boolean> {
        val validSize = dataValid.size

        val validMap = mutableMapOf<Int, Boolean>()
        var index = 0

        // Only types with type >= 0 that the version supports consume a bit, taken most
        // significant first. Index 0 is byte 0 mask 0x80, and index 9 is byte 1 mask 0x40. Newer
        // types are marked false without consuming a bit.
        dataTypes.forEach { dataType ->
            if (dataType.type >= 0) {
                val quotient = index / 8
                val remainder = index % 8

                val dataValid =
                    if (dataType.supportVersion <= dataId.version) {
                        // Throws when the bitmask has too few bytes for the next consumed bit.
                        if (dataValid.size <= quotient) {
                            throw IllegalArgumentException("parseDataValid: validSize = $validSize, quotient = $quotient")
                        }

                        val value: Int = dataValid[quotient].toInt()
                        ++index

                        if((value and 1.shl(7 - remainder)) > 0) true else false
                    } else false

                validMap[dataType.type] = dataValid
            }
        }

        return validMap
    }

    fun readValue(
        buffer: ByteBuffer,
        dataType: BaseDataParser.DataTypeInfo,
        valid: Boolean
    ): BaseDataParser.DataValue {
        val byteCount: Int = dataType.byteCount

        var valueNumber: Number = 0
        var valueBytes: ByteArray? = null

        // Sizes 1, 2 and 4 read unsigned numbers, and a 4-byte float type reads a float. Size 0
        // reads nothing, and any other size is kept as raw bytes with value 0. Byte order comes
        // from the buffer.
        when(byteCount) {
            0 -> {}
            1 -> {
                valueNumber = ByteBufferReader.readUnsignedByte(buffer)
            }
            2 -> {
                valueNumber = ByteBufferReader.readUnsignedShort(buffer)
            }
            4 -> {
                valueNumber = if(dataType.isFloat) {
                    ByteBufferReader.readFloat(buffer)
                } else {
                    ByteBufferReader.readUnsignedInt(buffer)
                }
            }
            else -> {
                valueBytes = ByteBufferReader.readBytes(buffer, byteCount)
            }
        }

        val dataValue = BaseDataParser.DataValue(
            type = dataType.type,
            valid = valid,
            value = valueNumber,
            isFloat = dataType.isFloat,
            bytes = valueBytes
        )

        return dataValue
    }

    fun parseRecords(
        dataTypes: Array<BaseDataParser.DataTypeInfo>,
        dataId: FitnessDataId,
        validMap: Map<Int, Boolean>,
        dataBuffer: ByteBuffer
    ): List<Map<Int, BaseDataParser.DataValue>> {
        // The buffer capacity serves only as an upper bound on records; the remaining-bytes check
        // stops the loop.
        return parseRecordList(
            dataTypes = dataTypes,
            dataId = dataId,
            validMap = validMap,
            dataBuffer = dataBuffer,
            recordCount = dataBuffer.capacity().toLong()
        )
    }

    fun parseRecordList(
        dataTypes: Array<BaseDataParser.DataTypeInfo>,
        dataId: FitnessDataId,
        validMap: Map<Int, Boolean>,
        dataBuffer: ByteBuffer,
        recordCount: Long
    ): List<Map<Int, BaseDataParser.DataValue>> {
        // 一条记录的长度
        val recordSize = recordSize(dataTypes, dataId.version)

        val dataList = LinkedList<Map<Int, BaseDataParser.DataValue>>()

        // 当前读取了多少条记录
        var i = 0L
        // Stops once a whole record no longer fits. With capacity 20 and recordSize 7, two records
        // are read and the last 6 bytes stay unread.
        while (i < recordCount && dataBuffer.position() + recordSize <= dataBuffer.capacity()) {
            val dataMap = parseRecord(
                dataTypes = dataTypes,
                dataId = dataId,
                validMap = validMap,
                dataBuffer = dataBuffer
            )
            dataList.add(dataMap)

            i ++
        }

        return dataList
    }

    /** 解析【一条记录】内容 */
    fun parseRecord(
        dataTypes: Array<BaseDataParser.DataTypeInfo>,
        dataId: FitnessDataId,
        validMap: Map<Int, Boolean>,
        dataBuffer: ByteBuffer
    ): Map<Int, BaseDataParser.DataValue> {
        val dataMap = mutableMapOf<Int, BaseDataParser.DataValue>()

        dataTypes.forEach { dataType ->
            if (dataType.isApplicable(dataId, dataMap)) {
                // 数据块中剩下字节数：数据块总长度-已读取位置
                val reamingNum = dataBuffer.capacity() - dataBuffer.position()
                if (reamingNum >= dataType.byteCount) {
                    // Types missing from validMap, such as those with type < 0, count as valid.
                    val valid = validMap[dataType.type] ?: true
                    val dataValue = readValue(dataBuffer, dataType, valid)

                    dataMap[dataType.type] = dataValue
                } else {
                    AppLogger.logWarn("OneDimenDataParser",
                        "dataType(${dataType.type}) no available bytes")
                    // Returns the partial record read so far when the buffer runs out mid-record.
                    return dataMap
                }
            }
        }
        return dataMap
    }

    fun parseData(
        dataTypes: Array<BaseDataParser.DataTypeInfo>,
        binaryData: ByteBuffer,
        dataId: FitnessDataId,
        dataValid: ByteArray?
    ): BaseDataParser.RecordDataValue? {
        // Unlike parseBinary, this uses binaryData with whatever position and byte order the
        // caller set.
        if (dataValid == null) {
            AppLogger.logWarn("OneDimenDataParser", "not support data valid ($dataId)")
            return null
        }

        val validMap = parseValidMap(dataTypes, dataId, dataValid)
        val dataList = parseRecords(dataTypes, dataId, validMap, binaryData)
        return BaseDataParser.RecordDataValue(validMap, dataList)
    }

    fun parseBinary(
        dataTypes: Array<BaseDataParser.DataTypeInfo>,
        binaryData: FitnessBinaryData
    ): BaseDataParser.RecordDataValue? {
        val dataId = binaryData.dataId
        val dataValid = binaryData.dataValid

        if (dataValid == null) {
            AppLogger.logWarn("OneDimenDataParser", "not support data valid ($dataId)")
            return null
        }

        // Values are decoded little-endian from the start of bodyData.
        val dataBuffer = ByteBuffer.wrap(binaryData.bodyData).order(ByteOrder.LITTLE_ENDIAN)

        val validMap = parseValidMap(dataTypes, dataId, dataValid)
        val dataList = parseRecords(dataTypes, dataId, validMap, dataBuffer)
        return BaseDataParser.RecordDataValue(validMap, dataList)
    }
}
