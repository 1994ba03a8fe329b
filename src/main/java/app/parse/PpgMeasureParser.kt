/*
 * Decodes a PPG heart-rate measurement into a HeartRateResult inside a BelvaViaReport2. One buffer
 * is read in three sections, one after another. FourDimenDataParser reads the summary fields
 * described by measureTypes, then parseHrList reads two counted lists: headerTypes for hrItems and
 * trailerTypes for ppgItems. Each section starts where the one before it stopped, so these calls
 * must stay in this order.
 */
package app.parse

import app.log.AppLogger
import app.log.FitnessLog
import bytebuffer.ByteBufferReader
import com.mi.fitness.data.export.data.item.HrDataItem
import health.parser.BaseDataParser
import health.parser.BaseDataParser.DataItemLen
import health.parser.BaseDataParser.DataTypeInfo
import health.parser.BaseDataParser.DataValue
import health.parser.BaseDataParser.FourDimenDataInfo
import health.parser.BaseDataParser.FourDimenDataValid
import health.parser.BaseDataParser.FourDimenType
import health.parser.FourDimenDataParser
import health.parser.OneDimenDataParser
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashMap
import sleep.research.report.FitnessBinaryData
import sleep.research.report.HeartRateResult
import sleep.research.report.BelvaViaReport2

class PpgMeasureParser : BaseDataParser() {
    val tag = "EcgMeasureParser"

    override suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2? {
        val byteBuffer = ByteBuffer.wrap(binaryData.bodyData).order(ByteOrder.LITTLE_ENDIAN)

        // Every sensor type is marked valid in all four slots, so the input's dataValid is not
        // consulted.
        val validMap = HashMap<FourDimenType, FourDimenDataValid>()
        for (dataType in sensorTypes) {
            validMap[dataType] = FourDimenDataValid(true, true, true, true)
        }
        val dataValueMap = FourDimenDataParser.parseRecords(validMap, measureTypes, byteBuffer)
        val dataId = binaryData.dataId
        val hrResult = HeartRateResult(dataId.timeStamp, dataId.timeZone)

        for (measureType in measureTypes) {
            // Entries without a dataType are skipped. Otherwise the main id and any middle and low
            // ids each pass through applyValue.
            val dataType = measureType.dataType ?: continue

            applyValue(dataValueMap, dataType.high, hrResult)
            dataType.middle?.let { applyValue(dataValueMap, it, hrResult) }
            dataType.low?.let { applyValue(dataValueMap, it, hrResult) }
        }

        val hrList = parseHrList(byteBuffer, headerTypes)
        hrResult.ppgItems = parseHrList(byteBuffer, trailerTypes)
        hrResult.hrItems = hrList
        AppLogger.logVerbose(tag, "PpgMeasureResult($dataId)($hrResult)")
        return BelvaViaReport2.Builder().setHeartRateResult(hrResult).build()
    }

    /**
     * Returns null when fewer than 4 bytes remain, when the count is 0, or when the counted data
     * would run past the end. In the last two cases the 2 count bytes have already been read, so
     * the next call starts after them.
     */
    fun parseHrList(byteBuffer: ByteBuffer, typeArray: Array<DataTypeInfo>): MutableList<HrDataItem>? {
        val capacity = byteBuffer.capacity()
        if (byteBuffer.position() + 4 > capacity) {
            FitnessLog.fatal(tag, "parseSleepAssistInfo: invalid  dataLen")
            return null
        }
        val recordCount = ByteBufferReader.readUnsignedShort(byteBuffer)
        val timeType = typeArray[0]
        val hrType = typeArray[1]
        if (recordCount <= 0) {
            return null
        }
        // A count of 10 with 1-byte times and 2-byte rates needs 30 bytes.
        val dataLen = recordCount * (timeType.byteCount + hrType.byteCount)
        if (byteBuffer.position() + dataLen > capacity) {
            FitnessLog.fatal(tag, "parseSleepAssistInfo: recordCount = $recordCount, cap = $capacity")
            return null
        }

        val list = ArrayList<HrDataItem>()
        // Each item pairs typeArray[0], read as a float time, with typeArray[1], read as an int
        // rate, so both arrays need at least two entries.
        for (i in 1..recordCount) {
            val timeValue = OneDimenDataParser.readValue(byteBuffer, timeType, true)
            val hrValue = OneDimenDataParser.readValue(byteBuffer, hrType, true)
            val item = HrDataItem(timeValue.value.toFloat(),
                hrValue.value.toInt()
            )
            list.add(item)
        }

        return list
    }

    val sensorTypes = arrayOf(
        FourDimenType(-1),
        FourDimenType(-2),
        FourDimenType(-4, -6),
        FourDimenType(-5),
        FourDimenType(-3)
    )

    /**
     * Entries refer to sensorTypes by index. Properties initialise in declaration order, so
     * sensorTypes must stay declared above this array, and the indices must match its entries.
     */
    val measureTypes = arrayOf(
        FourDimenDataInfo(sensorTypes[0], 4, DataItemLen(4), null, null, 1),
        FourDimenDataInfo(sensorTypes[1], 1, DataItemLen(1), null, null, 1),
        FourDimenDataInfo(sensorTypes[2], 1, DataItemLen(1, 7), DataItemLen(0, 1), null, 1),
        FourDimenDataInfo(sensorTypes[3], 4, DataItemLen(4), null, null, 1),
        FourDimenDataInfo(sensorTypes[4], 1, DataItemLen(1), null, null, 1)
    )
    val headerTypes = arrayOf(
        DataTypeInfo(-7, 1, 1), DataTypeInfo(-8, 2, 1)
    )
    val trailerTypes = arrayOf(
        DataTypeInfo(-9, 4, 1, true),
        DataTypeInfo(-10, 2, 1)
    )

    fun applyValue(map: Map<Int, DataValue>, type: Int, result: HeartRateResult) {
        val value = map[type]
        if (value == null || !value.valid) {
            return
        }

        // The -6 id appears only in the third sensor type and maps to dataSource.
        when (type) {
            -1 -> result.startMeasureTime = value.value.toLong()
            -2 -> result.measureDuration = value.value.toInt()
            -5 -> result.symptomValue = value.value.toLong()
            -4 -> result.analysisResult = value.value.toInt()
            -3 -> result.avgHr = value.value.toInt()
            -6 -> result.dataSource = value.value.toInt()
        }
    }
}
