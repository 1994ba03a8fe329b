/*
 * Decodes a single fixed-layout report body into a BreathPauseReport wrapped in a BelvaViaReport2.
 * parse builds a validity map for the dataTypes layout from dataValid and reads one record from
 * the start of the body with it. fillReport then copies each entry onto the report by its type id.
 * A null dataValid returns null; otherwise a report is returned, and any field whose id is absent
 * from the parsed map keeps its default.
 */
package app.parse

import app.log.FitnessLog
import health.parser.BaseDataParser
import health.parser.BaseDataParser.DataTypeInfo
import health.parser.BaseDataParser.DataValue
import health.parser.OneDimenDataParser
import java.nio.ByteBuffer
import java.nio.ByteOrder
import sleep.research.report.BreathPauseReport
import sleep.research.report.FitnessBinaryData
import sleep.research.report.BelvaViaReport2

class AmbulatoryBpReportParser : BaseDataParser() {
    val tag = "AmbulatoryBPReportParser"

    override suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2? {
        if (binaryData.dataValid == null) {
            FitnessLog.fatal(tag, "not support parse ${binaryData.dataId}")
            return null
        }

        val map = OneDimenDataParser.parseValidMap(dataTypes, binaryData.dataId, binaryData.dataValid)
        val byteBuffer = ByteBuffer.wrap(binaryData.bodyData).order(ByteOrder.LITTLE_ENDIAN)
        val report = OneDimenDataParser.parseRecord(dataTypes, binaryData.dataId, map, byteBuffer)
        val breathReport = BreathPauseReport()
        fillReport(report, breathReport)
        return BelvaViaReport2.Builder().setBreathPauseReport(breathReport).build()
    }

    fun fillReport(report: Map<Int, DataValue>, breathReport: BreathPauseReport) {
        // Entries are written in map order without checking DataValue.valid, and ids outside -1 to
        // -10 are ignored. After the timestamp the ids come in threes: -2 to -4 fill breathGroup,
        // -5 to -7 fill spo2Group, and -8 to -10 fill heartGroup.
        report.forEach {
            val value = it.value.value
            when (it.key) {
                -1 -> breathReport.timestamp = value.toLong()
                -2 -> breathReport.breathGroup.firstValue = value.toInt()
                -3 -> breathReport.breathGroup.secondValue = value.toInt()
                -4 -> breathReport.breathGroup.thirdValue = value.toInt()
                -5 -> breathReport.spo2Group.firstValue = value.toInt()
                -6 -> breathReport.spo2Group.secondValue = value.toInt()
                -7 -> breathReport.spo2Group.thirdValue = value.toInt()
                -8 -> breathReport.heartGroup.firstValue = value.toInt()
                -9 -> breathReport.heartGroup.secondValue = value.toInt()
                -10 -> breathReport.heartGroup.thirdValue = value.toInt()
            }
        }
    }

    val dataTypes = arrayOf(
        DataTypeInfo(-1, 4, 1),
        DataTypeInfo(-2, 2, 1),
        DataTypeInfo(-3, 2, 1),
        DataTypeInfo(-4, 1, 1),
        DataTypeInfo(-5, 2, 1),
        DataTypeInfo(-6, 2, 1),
        DataTypeInfo(-7, 1, 1),
        DataTypeInfo(-8, 2, 1),
        DataTypeInfo(-9, 2, 1),
        DataTypeInfo(-10, 1, 1)
    )
}
