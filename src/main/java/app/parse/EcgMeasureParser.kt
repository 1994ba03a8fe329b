/*
 * Decodes an ECG measurement into an EcgResult inside a BelvaViaReport2. One buffer is read in two
 * stages: parseReport takes the summary fields laid out by reportTypes, and parseRecords reads the
 * repeated sample records laid out by recordTypes from where the summary ended. applyValue copies
 * the valid summary values onto the result, and extractValues flattens the samples into a float
 * list. A null dataValid stops at parseReport, and parse returns null.
 */
package app.parse

import app.log.AppLogger
import health.parser.BaseDataParser
import health.parser.BaseDataParser.DataTypeInfo
import health.parser.BaseDataParser.DataValue
import health.parser.OneDimenDataParser
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import java.util.LinkedList
import sleep.research.report.EcgResult
import sleep.research.report.FitnessBinaryData
import sleep.research.report.BelvaViaReport2

class EcgMeasureParser : BaseDataParser() {
    companion object {
        private const val SAMPLE_TYPE = 1
    }

    val tag = "EcgMeasureParser"

    override suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2? {
        val byteBuffer = ByteBuffer.wrap(binaryData.bodyData).order(ByteOrder.LITTLE_ENDIAN)
        // The report must be read before the records because both calls advance the same buffer.
        val report = parseReport(binaryData, reportTypes, byteBuffer) ?: return null
        val list = parseRecords(binaryData, recordTypes, byteBuffer)
        val dataId = binaryData.dataId
        val ecgResult = EcgResult(dataId.timeStamp, dataId.timeZone)
        for (dataType in reportTypes) {
            applyValue(report, dataType.type, ecgResult)
        }
        // Samples keep the order of their records.
        ecgResult.samples = extractValues(list)
        AppLogger.logVerbose(tag, "EcgMeasureResult($dataId)($ecgResult)")
        return BelvaViaReport2.Builder().setEcgResult(ecgResult).build()
    }

    fun parseRecords(
        binaryData: FitnessBinaryData,
        recordDataTypes: Array<DataTypeInfo>,
        byteBuffer: ByteBuffer
    ): List<Map<Int, DataValue>> {
        // Every record type is passed as valid whatever dataValid holds.
        val validMap: MutableMap<Int, Boolean> = HashMap()
        for (dataType in recordDataTypes) {
            validMap[dataType.type] = true
        }
        return OneDimenDataParser.parseRecords(recordDataTypes, binaryData.dataId, validMap, byteBuffer)
    }

    fun parseReport(binaryData: FitnessBinaryData, reportDataTypes: Array<DataTypeInfo>, byteBuffer: ByteBuffer): Map<Int, DataValue>? {
        val dataId = binaryData.dataId
        if (binaryData.dataValid == null) {
            AppLogger.logWarn(tag, "not support parse $dataId")
            return null
        }

        val validMap = OneDimenDataParser.parseValidMap(reportDataTypes, dataId, binaryData.dataValid)
        return OneDimenDataParser.parseRecord(reportDataTypes, dataId, validMap, byteBuffer)
    }

    fun extractValues(recordList: List<Map<Int, DataValue>>): List<Float> {
        val list = LinkedList<Float>()
        for (map in recordList) {
            // Only SAMPLE_TYPE adds values. A missing entry is logged and skipped, so the list can
            // be shorter than the record count.
            for (dataType in recordTypes) {
                val value = map[dataType.type]
                if (value == null) {
                    AppLogger.logWarn(tag, "processRecordData: null value(${dataType.type})")
                } else if (dataType.type == SAMPLE_TYPE) {
                    list.add(value.value.toFloat())
                }
            }
        }

        return list
    }

    /**
     * All seven ids here have a branch in applyValue.
     */
    val reportTypes = arrayOf(
        DataTypeInfo(-3, 4, 1),
        DataTypeInfo(-2, 1, 1),
        DataTypeInfo(-1, 2, 1),
        DataTypeInfo(0, 1, 1),
        DataTypeInfo(2, 1, 2),
        DataTypeInfo(3, 4, 2),
        DataTypeInfo(-4, 1, 2)
    )
    val recordTypes = arrayOf(
        DataTypeInfo(SAMPLE_TYPE, 4, 1, true)
    )

    fun applyValue(map: Map<Int, DataValue>, type: Int, result: EcgResult) {
        val value = map[type]
        if (value == null || !value.valid) {
            return
        }

        // The start time and symptom value are narrowed to Long, and the other fields to Int.
        when (type) {
            -3 -> result.startMeasureTime = value.value.toLong()
            -2 -> result.measureDuration = value.value.toInt()
            -1 -> result.sampleFrequency = value.value.toInt()
            0 -> result.avgHr = value.value.toInt()
            2 -> result.analysisResult = value.value.toInt()
            3 -> result.symptomValue = value.value.toLong()
            -4 -> result.dataSource = value.value.toInt()
        }
    }
}
