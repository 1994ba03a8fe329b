/*
 * Builds a BelvaViaReportParseData from a sleep report body and returns it inside a
 * BelvaViaReport2. parse first stores the id bytes and the whole body as queryBytes. It then reads
 * one record laid out by fields, copies the valid values onto the parse data, and keeps any bytes
 * after the record as assistInfoBytes. These steps share one buffer, so the tail length must be
 * taken after parseRecord has moved its position. A null dataValid returns null before anything is
 * built.
 */
package app.parse

import app.log.AppLogger
import app.log.FitnessLog
import health.parser.BaseDataParser
import health.parser.BaseDataParser.DataTypeInfo
import health.parser.BaseDataParser.DataValue
import health.parser.OneDimenDataParser
import java.nio.ByteBuffer
import java.nio.ByteOrder
import sleep.research.report.FitnessBinaryData
import sleep.research.report.BelvaViaReport2
import sleep.research.report.BelvaViaReportParseData

class BelvaViaReportParser : BaseDataParser() {
    override suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2? {
        if (binaryData.dataValid == null) {
            FitnessLog.fatal("BelvaViaReportParser", "not support parse ${binaryData.dataId}")
            return null
        }

        val reportData = BelvaViaReportParseData()
        setRawPrefix(reportData, binaryData)
        val validMap = OneDimenDataParser.parseValidMap(fields, binaryData.dataId, binaryData.dataValid)
        val byteBuffer = ByteBuffer.wrap(binaryData.bodyData).order(ByteOrder.LITTLE_ENDIAN)
        val report = OneDimenDataParser.parseRecord(fields, binaryData.dataId, validMap, byteBuffer)
        applyReport(report, reportData)
        // This is the count of bytes left after the record; a 100-byte body whose record uses 40
        // bytes leaves 60 for readTail.
        reportData.sleepSrcDataLen = byteBuffer.capacity() - byteBuffer.position()

        readTail(byteBuffer, reportData)
        FitnessLog.verbose("BelvaViaReportParser", "sleepReport($reportData)")
        return BelvaViaReport2.Builder().setParseData(reportData).build()
    }

    fun applyReport(map: Map<Int, DataValue>, reportData: BelvaViaReportParseData) {
        // Walks fields in declared order and looks up each id, so an id missing from the map
        // leaves its default.
        for (info in fields) {
            applyField(map[info.type], reportData)
        }
    }

    // Stores the data id bytes, a zero separator and the body
    fun setRawPrefix(
        reportData: BelvaViaReportParseData,
        binaryData: FitnessBinaryData
    ) {
        val dataIdBytes = binaryData.dataId.toBytes()
        // The size is the id bytes, one separator byte and the full body, so the three puts below
        // fill the array exactly.
        val allocate = ByteBuffer.allocate(dataIdBytes.size + 1 + binaryData.bodyData.size)
        allocate.put(dataIdBytes)
        allocate.put(0)
        allocate.put(binaryData.bodyData)
        reportData.queryBytes = allocate.array()
    }

    /**
     * A missing or invalid value changes nothing, and every id in fields has a branch below.
     */
    fun applyField(value: DataValue?, reportData: BelvaViaReportParseData) {
        if (value == null || !value.valid) {
            return
        }

        when (value.type) {
            -1 -> reportData.prepareBedTime = value.value.toLong()
            -2 -> reportData.deviceBedTime = value.value.toLong()
            -3 -> reportData.deviceWakeupTime = value.value.toLong()
            -4 -> reportData.bedTimeDuration = value.value.toLong()
            -5 -> reportData.nightAwakeCount = value.value.toInt()
            -6 -> reportData.nightAwakeDuration = value.value.toInt()
            -7 -> reportData.sleepCount = value.value.toInt()
            -8 -> reportData.sleepDuration = value.value.toLong()
            -9 -> reportData.sleepEfficiency = value.value.toInt()
            -10 -> reportData.durationInBed = value.value.toLong()
            -11 -> reportData.timestampInBed = value.value.toLong()
            -12 -> reportData.timestampOutBed = value.value.toLong()
        }
    }

    fun readTail(byteBuffer: ByteBuffer, reportData: BelvaViaReportParseData) {
        // An empty tail leaves assistInfoBytes as it was.
        if (reportData.sleepSrcDataLen <= 0) {
            return
        }

        val array = ByteArray(reportData.sleepSrcDataLen)
        // Reads exactly the remaining bytes, which leaves the buffer at its end.
        byteBuffer.get(array)
        reportData.assistInfoBytes = array
        AppLogger.logVerbose(TAG, "src len : ${reportData.assistInfoBytes?.size}")
    }

    val fields = arrayOf(
        DataTypeInfo(-1, 4, 1),
        DataTypeInfo(-2, 4, 1),
        DataTypeInfo(-3, 4, 1),
        DataTypeInfo(-4, 4, 1),
        DataTypeInfo(-5, 2, 1),
        DataTypeInfo(-6, 4, 1),
        DataTypeInfo(-7, 2, 1),
        DataTypeInfo(-8, 4, 1),
        DataTypeInfo(-9, 1, 1),
        DataTypeInfo(-10, 4, 1),
        DataTypeInfo(-11, 4, 1),
        DataTypeInfo(-12, 4, 1)
    )

    companion object {
        private const val TAG = "BelvaViaReportParser"
    }
}
