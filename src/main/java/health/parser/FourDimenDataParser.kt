/*
 * Decodes one record from a byte buffer in which each field packs up to three values (high,
 * middle, low) into one unsigned 1-, 2- or 4-byte integer. parseRecords walks the field layouts in
 * order and checks each field's validity flags and the remaining bytes. parseItem then reads the
 * integer once and splits it with extractValue into separate DataValue entries keyed by each
 * part's type. The result map is filled in place and may be partial if the buffer runs out.
 */
package health.parser

import app.log.AppLogger
import bytebuffer.ByteBufferReader
import health.parser.BaseDataParser.DataItemLen
import health.parser.BaseDataParser.DataValue
import health.parser.BaseDataParser.FourDimenDataInfo
import health.parser.BaseDataParser.FourDimenDataValid
import health.parser.BaseDataParser.FourDimenType
import java.nio.ByteBuffer
import kotlin.math.pow

object FourDimenDataParser {
    private val tag = "FourDimenDataParser"

    fun parseRecords(
        dataValidMap: Map<FourDimenType, FourDimenDataValid>,
        dataInfoArray: Array<FourDimenDataInfo>,
        byteBuffer: ByteBuffer
    ): Map<Int, DataValue>{
        val dataValue = HashMap<Int, DataValue>()

        dataInfoArray.forEach  { fourDimenDataInfo ->
            val dynamicDataType = fourDimenDataInfo.dynamicDataType
            // A layout without a dataType aborts the whole parse with IllegalArgumentException.
            val validFlag = fourDimenDataInfo.dataType
                ?: throw IllegalArgumentException("$tag dataType should not be null")
            val itemDataValid = dataValidMap[validFlag]

            // A field that is absent from the map or marked non-existent is skipped before any
            // read, so nothing is read for it.
            if (itemDataValid == null || itemDataValid.exist.not()) {
                return@forEach
            }
            //数据不够了，后面的数据都不够了
            if (byteBuffer.position() + fourDimenDataInfo.byteSize > byteBuffer.capacity()) {
                AppLogger.logVerbose(tag, "no available byteSize(${validFlag.high})")
                // Stops at the first field that does not fit and returns what was parsed so far.
                // For example, position 10, byteSize 4 and capacity 12 end the parse with only the
                // earlier fields.
                return dataValue
            }

            parseItem(itemDataValid,fourDimenDataInfo,byteBuffer,dataValue)
        }
        return dataValue
    }


    private fun parseItem(
        itemDataValid: FourDimenDataValid,
        fourDimenDataInfo: FourDimenDataInfo,
        byteBuffer: ByteBuffer,
        dataValue: MutableMap<Int, DataValue>
    ) {
        val validFlag = fourDimenDataInfo.dataType!!

        // The field is read even when none of its parts is flagged valid.
        val value = readValue(byteBuffer, fourDimenDataInfo.byteSize)

        if (fourDimenDataInfo.high != null && itemDataValid.high) {
            val highValue = extractValue(
                fourDimenDataInfo.high,
                value,
                fourDimenDataInfo.byteSize
            )
            // Entries are keyed by part type, so a repeated type in a later field overwrites the
            // earlier value.
            dataValue[validFlag.high] = DataValue(
                validFlag.high,
                itemDataValid.high,
                highValue.toLong()
            )
        }

        if (fourDimenDataInfo.middle != null && itemDataValid.middle) {
            val middleValue = extractValue(
                fourDimenDataInfo.middle,
                value,
                fourDimenDataInfo.byteSize
            )
            dataValue[validFlag.middle!!] = DataValue(
                validFlag.middle,
                itemDataValid.middle,
                middleValue.toLong()
            )
        }

        if (fourDimenDataInfo.low != null && itemDataValid.low) {
            val lowValue = extractValue(
                fourDimenDataInfo.low,
                value,
                fourDimenDataInfo.byteSize
            )
            dataValue[validFlag.low!!] = DataValue(
                validFlag.low,
                itemDataValid.low,
                lowValue.toLong()
            )
        }
    }

    private fun readValue(
        byteBuffer: ByteBuffer,
        byteSize: Int
    ): Int {
        // Sizes other than 1, 2 or 4 throw IllegalArgumentException, and this happens after the
        // capacity check has already passed.
        require(byteSize == 1 || byteSize == 2 || byteSize == 4) { "$tag not support byteSize = $byteSize" }

        return when (byteSize) {
            1 -> {
                ByteBufferReader.readUnsignedByte(byteBuffer)
            }
            2 -> {
                ByteBufferReader.readUnsignedShort(byteBuffer)
            }
            else -> {
                ByteBufferReader.readUnsignedInt(byteBuffer).toInt()
            }
        }

    }

    private fun extractValue(
        fourDimenDataMeta: DataItemLen,
        value:Int,
        byteSize: Int
    ): Int {
        if (fourDimenDataMeta.byteSize != byteSize) {
            // Example: startBitIndex 4 and bitSize 3 give mask 7 shl 4 = 0x70; value 0xB5 and 0x70
            // = 0x30, and 0x30 ushr 4 = 3. The infix and and ushr are evaluated left to right, so
            // the mask is applied before the shift.
            val mask = (2.0.pow(fourDimenDataMeta.bitSize.toDouble()).toFloat() - 1)
                .toInt() shl fourDimenDataMeta.startBitIndex
            return value and mask ushr fourDimenDataMeta.startBitIndex
        }else{
            return value
        }
    }
}
