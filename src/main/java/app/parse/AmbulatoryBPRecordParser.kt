/*
 * Decodes a binary record set into ambulatory blood-pressure records. parseBinary splits the body
 * into per-record maps keyed by the four descriptor types, and toRecordList converts each map in
 * order. parse returns a report holding that list, or null when the validity map is missing or no
 * record map comes back.
 */
package app.parse

import app.log.FitnessLog
import health.parser.BaseDataParser
import health.parser.BaseDataParser.DataTypeInfo
import health.parser.BaseDataParser.DataValue
import health.parser.OneDimenDataParser
import sleep.research.report.AmbulatoryBloodPressureRecord
import sleep.research.report.FitnessBinaryData
import sleep.research.report.BelvaViaReport2
import java.util.LinkedList

class AmbulatoryBPRecordParser : BaseDataParser() {
    val tag = "AmbulatoryBPRecordParser"

    /**
     * This record layout goes to parseBinary. toBloodPressureRecord reads -4 as the measure time
     * and -3, -2 and -1 as the three int fields.
     */
    val dataTypeInfos = arrayOf(
        DataTypeInfo(
            -4, 4, 1
        ),
        DataTypeInfo(-3, 1, 1),
        DataTypeInfo(-2, 2, 1),
        DataTypeInfo(-1, 2, 1)
    )

    override suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2? {
        binaryData.dataValid ?: let {
            FitnessLog.fatal(tag, "not support parse ${binaryData.dataId}");
            return null
        }
        val recordData = OneDimenDataParser.parseBinary(dataTypeInfos, binaryData)
        recordData?.recordList?.let { recordList ->
            if (recordList.isNotEmpty()) {
                return BelvaViaReport2.Builder()
                    .setBloodPressureRecords(
                        toRecordList(recordData.dataValid, recordList)
                    )
                    .build()
            }
        }
        FitnessLog.fatal(tag, "parse failed (${binaryData.dataId})")
        return null
    }


    /**
     * A record that lacks any of the four values, or has one that is null, is dropped rather than
     * filled with defaults.
     */
    fun toBloodPressureRecord(oneRecord: Map<Int, DataValue>): AmbulatoryBloodPressureRecord? {
        val measureTime = oneRecord[-4]?.value?.toLong()
        val bloodValue = oneRecord[-3]?.value?.toInt()
        val pressureValue = oneRecord[-2]?.value?.toInt()
        val heartRate = oneRecord[-1]?.value?.toInt()
        if (measureTime == null || bloodValue == null || pressureValue == null || heartRate == null) {
            return null
        }
        return AmbulatoryBloodPressureRecord(
            measureTime, bloodValue, pressureValue, heartRate
        )
    }

    fun toRecordList(
        dataValid: Map<Int, Boolean>, recordValueList: List<Map<Int, DataValue>>
    ): List<AmbulatoryBloodPressureRecord> {
        // Input order is kept; for example, three input maps with one incomplete yield two
        // records.
        return LinkedList<AmbulatoryBloodPressureRecord>().also { result ->
            recordValueList.forEach { oneRecord ->
                toBloodPressureRecord(oneRecord)?.let {
                    result.add(it)
                }
            }
        }
    }
}
