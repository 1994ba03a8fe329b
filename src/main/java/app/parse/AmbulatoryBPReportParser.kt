/*
 * Decodes a report body into a SleepStageRecord wrapped in a report. One little-endian buffer is
 * read in a single pass. The header fields come first, then two count-prefixed lists of
 * SleepSummaryRecord. The first list becomes stageRecords, with its size as sleepCount, and the
 * second becomes stageList, with its size as awakeCount. Both lists share the buffer position, so
 * swapping the two parseRecordList calls would swap their contents.
 */
package app.parse

import app.log.FitnessLog
import app.process.addSafely
import bytebuffer.ByteBufferReader
import health.parser.BaseDataParser
import health.parser.BaseDataParser.DataTypeInfo
import health.parser.BaseDataParser.DataValue
import health.parser.OneDimenDataParser
import java.nio.ByteBuffer
import java.nio.ByteOrder
import sleep.research.report.FitnessBinaryData
import sleep.research.report.BelvaViaReport2
import sleep.research.report.SleepStageRecord
import sleep.research.report.SleepSummaryRecord

class AmbulatoryBPReportParser : BaseDataParser() {
    val tag = "AmbulatoryBPReportParser"
    /**
     * These header descriptors go to parseValidMap and parseRecord; applyReportField maps -1 to
     * endTime, -2 to startTime and -3 to score.
     */
    val reportHeaderInfos = arrayOf(
        DataTypeInfo(-1, 4, 1),
        DataTypeInfo(-2, 4, 1),
        DataTypeInfo(-3, 1, 1)
    )
    /**
     * These per-record fields are read in this order for every record and mapped by
     * applyRecordField.
     */
    val recordInfos = arrayOf(
        DataTypeInfo(-4, 4, 1),
        DataTypeInfo(-5, 1, 1),
        DataTypeInfo(-6, 2, 1),
        DataTypeInfo(-7, 2, 1)
    )

    override suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2? {
        binaryData.dataValid ?: let {
            FitnessLog.fatal(tag, "not support parse ${binaryData.dataId}")
            return null
        }
        val parser = OneDimenDataParser
        val headerValueMap = parser.parseValidMap(
            reportHeaderInfos, binaryData.dataId, binaryData.dataValid!!
        )
        val buffer = ByteBuffer.wrap(binaryData.bodyData).order(ByteOrder.LITTLE_ENDIAN)
        val valueMap = parser.parseRecord(
            reportHeaderInfos, binaryData.dataId, headerValueMap, buffer
        )
        val report = SleepStageRecord().also {
            applyReportField(valueMap, it)
            it.stageRecords = parseRecordList(buffer)
            it.sleepCount = it.stageRecords?.size
            it.stageList = parseRecordList(buffer)
            it.awakeCount = if (it.stageList != null) {
                it.stageList!!.size
            } else {
                null
            }
        }
        return BelvaViaReport2.Builder()
            .setSleepSegmentRecord(report).build()
    }

    /**
     * Reads a 2-byte count, then that many records. With fewer than 2 bytes left it returns an
     * empty list, so the sizes set in parse become 0, not null.
     */
    fun parseRecordList(byteBuffer: ByteBuffer): List<SleepSummaryRecord> {
        val buffer = byteBuffer
        val capacity = buffer.capacity()
        val recordList = mutableListOf<SleepSummaryRecord>()

        if (buffer.position() + 2 > capacity) {
            FitnessLog.fatal(tag, "AmbulatoryBPReportParser: invalid  dataLen")
            return recordList
        }
        // The count is cast to Short, so counts above 32767 turn negative and give an empty list,
        // while the 2 bytes are still consumed.
        val count = ByteBufferReader.readUnsignedShort(buffer).toShort()
        if (count > 0) {
            (1..count).forEach { _ ->
                val record = SleepSummaryRecord()
                recordInfos.forEach {
                    // readValue must return a non-null DataValue, or !! throws and the whole parse
                    // fails.
                    val value = OneDimenDataParser.readValue(
                        buffer, it, true
                    )
                    applyRecordField(value!!, record)
                }
                recordList.addSafely(record)
            }
        }
        return recordList
    }

    fun applyRecordField(value: DataValue, record: SleepSummaryRecord) {
        // A null number for a known type throws on !!; unknown types are ignored.
        val dataValue: Number? = value.value
        when (value.type) {
            -4 ->
                record.timestamp = dataValue!!.toLong()
            -5 ->
                record.nightAwakeCount = dataValue!!.toInt()
            -6 ->
                record.nightAwakeDuration = dataValue!!.toInt()
            -7 ->
                record.sleepCount = dataValue!!.toInt()
        }
    }

    fun applyReportField(
        valueMap: Map<Int, DataValue>,
        report: SleepStageRecord
    ) {
        // Every entry's value must be non-null, even for types the when ignores, because !! runs
        // before the type is checked.
        valueMap.entries.forEach {
            val dataValue = it.value.value!!
            val type = it.key
            when (type) {
                -1 ->
                    report.endTime = dataValue.toLong()
                -2 ->
                    report.startTime = dataValue.toLong()
                -3 ->
                    report.score = dataValue.toInt()
            }

        }
    }
}
