/*
 * Turns one ambulatory blood pressure body into a list of DynamicBloodPressureRecord values inside
 * a BelvaViaReport2. parse reads a 4-byte little-endian unsigned id from the front of the body and
 * hands the rest of the buffer to OneDimenDataParser with the dataTypes layout. buildMeasures then
 * converts each parsed record map through parseOneRecord and stamps it with that id. A null
 * dataValid, a body shorter than 4 bytes, or a parse that yields no records all return null.
 */
package app.parse

import app.log.FitnessLog
import bytebuffer.ByteBufferReader
import health.parser.BaseDataParser
import health.parser.BaseDataParser.DataTypeInfo
import health.parser.BaseDataParser.DataValue
import health.parser.OneDimenDataParser
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedList
import sleep.research.report.DynamicBloodPressureRecord
import sleep.research.report.FitnessBinaryData
import sleep.research.report.BelvaViaReport2

class AmbulatoryBpRecordParser : BaseDataParser() {
    val tag = "AmbulatoryBPRecordParser"

    override suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2? {
        if (binaryData.dataValid == null) {
            FitnessLog.fatal(tag, "not support parse ${binaryData.dataId}")
            return null
        }

        val byteBuffer = ByteBuffer.wrap(binaryData.bodyData).order(ByteOrder.LITTLE_ENDIAN)
        // The buffer is freshly wrapped, so this check needs bodyData to hold at least the 4-byte
        // id; a 3-byte body is rejected.
        if (byteBuffer.position() + 4 > byteBuffer.capacity()) {
            FitnessLog.fatal(tag, "AmbulatoryBPReportParser: invalid  dataLen")
            return null
        }

        // Reading the id moves the position forward by 4, so the record parser starts right after
        // it.
        val dataId = ByteBufferReader.readUnsignedInt(byteBuffer)
        val result = OneDimenDataParser.parseData(dataTypes, byteBuffer, binaryData.dataId, binaryData.dataValid)
        if (result == null || result.recordList.isNullOrEmpty()) {
            FitnessLog.fatal(tag, "parse failed (${binaryData.dataId})")
            return null
        }

        val measures = buildMeasures(result.dataValid, result.recordList, dataId)
        return BelvaViaReport2.Builder().setDynamicBloodPressureRecords(measures).build()
    }

    fun buildMeasures(
        dataValid: Map<Int, Boolean>,
        recordValueList: List<Map<Int, DataValue>>,
        measureId: Long
    ): List<DynamicBloodPressureRecord> {
        val list = LinkedList<DynamicBloodPressureRecord>()
        for (recordValue in recordValueList) {
            // A record missing any field is dropped instead of failing the whole list.
            parseOneRecord(recordValue)?.let {
                it.extra = measureId
                list.add(it)
            }
        }
        return list
    }

    fun parseOneRecord(recordValue: Map<Int, DataValue>): DynamicBloodPressureRecord? {
        // Keys -4 to -1 match the type ids in dataTypes, and all four must be present for a record
        // to be built.
        val timestamp: Long? = recordValue[-4]?.value?.toLong()
        val systolic: Int? = recordValue[-3]?.value?.toInt()
        val diastolic: Int? = recordValue[-2]?.value?.toInt()
        val hr: Int? = recordValue[-1]?.value?.toInt()
        if (timestamp == null || hr == null || systolic == null || diastolic == null) {
            return null
        }

        return DynamicBloodPressureRecord(timestamp, systolic, diastolic, hr)
    }


    val dataTypes = arrayOf(
        DataTypeInfo(-4, 4, 1),
        DataTypeInfo(-3, 2, 1),
        DataTypeInfo(-2, 2, 1),
        DataTypeInfo(-1, 1, 1)
    )
}
