/*
 * Turns a raw daily-data byte array into a BelvaViaReport2. parseDailyData checks the input and
 * reads an id from the bytes. parse then splits the header from the payload and picks a parser by
 * the id's daily and file types. Each failure is logged as fatal and yields null, and the object
 * keeps no state between calls.
 */
package fitness.parse

import app.log.FitnessLog
import app.parse.AllDaySleepParser
import app.parse.AmbulatoryBPRecordParser
import app.parse.AmbulatoryBPReportParser
import app.parse.AmbulatoryBpRecordParser
import app.parse.AmbulatoryBpReportParser
import app.parse.EcgMeasureParser
import app.parse.OriginDataParser
import app.parse.PpgMeasureParser
import app.parse.BelvaViaRecordParser
import app.parse.BelvaViaReportParser
import fitness.data.FitnessDataHeader
import fitness.data.FitnessDataId
import health.parser.BaseDataParser
import java.nio.ByteBuffer
import sleep.research.report.FitnessBinaryData
import sleep.research.report.BelvaViaReport2

object FitnessDataParser {

    // Picks the parser by daily type, then by file type
    fun createDataParser(dataId: FitnessDataId) : BaseDataParser? {
        // Stays null for any pair not matched below, e.g. dailyType 5 with fileType 2, or any
        // dailyType above 5; parse treats that as unsupported.
        var dataParser: BaseDataParser? = null
        // For daily types 0 to 2, fileType 2 always maps to OriginDataParser, while daily types 3
        // and 4 ignore fileType entirely.
        when (dataId.dailyType) {
            0 -> {
                when (dataId.fileType) {
                    0 -> {
                        dataParser = AmbulatoryBPRecordParser()
                    }
                    1 -> {
                        dataParser = AmbulatoryBPReportParser()
                    }
                    2 -> {
                        dataParser = OriginDataParser()
                    }
                    else -> {

                    }
                }
            }
            1 -> {
                when (dataId.fileType) {
                    0 -> {
                        dataParser = AmbulatoryBpRecordParser()
                    }
                    1 -> {
                        dataParser = AmbulatoryBpReportParser()
                    }
                    2 -> {
                        dataParser = OriginDataParser()
                    }
                    else -> {

                    }
                }
            }
            2 -> {
                when (dataId.fileType) {
                    0,
                    1->{
                        dataParser = PpgMeasureParser()
                    }
                    2 -> {
                        dataParser = OriginDataParser()
                    }
                    else -> {

                    }
                }
            }
            3 -> {
                dataParser = EcgMeasureParser()
            }
            4 -> {
                dataParser = AllDaySleepParser()
            }
            5 -> {
                when (dataId.fileType) {
                    0 -> {
                        dataParser = BelvaViaRecordParser()
                    }
                    1 -> {
                        dataParser = BelvaViaReportParser()
                    }
                    else -> {

                    }
                }

            }
            else -> {
            }

        }
        return dataParser
    }

    /**
     * Splits data into the parsed header and the bytes after it, using the header length from
     * FitnessDataHeader. A 100-byte array with headerLen 16 yields an 84-byte payload. A null
     * headerData means the header was not recognised, and nothing is built.
     */
    fun buildDataPacket(dataId: FitnessDataId, data: ByteArray): FitnessBinaryData? {
        val dataHeader = FitnessDataHeader(dataId)
        dataHeader.parseHeader(data)
        val headerData = dataHeader.headerData
        if (headerData == null) {
            return null
        } else {
            val bb = ByteBuffer.wrap(data)
            // Starting at headerLen makes bb.get copy exactly the remaining bytes, since dst is
            // sized capacity minus headerLen.
            bb.position(dataHeader.headerLen)
            val dst = ByteArray(bb.capacity() - dataHeader.headerLen)
            bb.get(dst)
            return FitnessBinaryData(dataId, headerData, dst)
        }
    }

    suspend fun parse(dataId: FitnessDataId, data: ByteArray): BelvaViaReport2? {
        FitnessLog.verbose("FitnessDataParser", "parse dataId($dataId)")

        // The packet is built before the parser is chosen, so an unrecognised header is reported
        // even when no parser exists either.
        val dataPacket = buildDataPacket(dataId, data)
        if (dataPacket == null) {
            FitnessLog.fatal("FitnessDataParser", "no support dataHeader $dataId")
            return null
        }

        val dataParser = createDataParser(dataId)
        if (dataParser == null) {
            FitnessLog.fatal("FitnessDataParser", "no support dataParser $dataId")
            return null
        }
        return dataParser.parse(dataPacket)
    }

    suspend fun parseDailyData(byteArray: ByteArray, dailyType: Int, fileType: Int): BelvaViaReport2? {
        // Empty input is rejected here, before any header parsing touches the bytes.
        if (byteArray.isEmpty()) {
            FitnessLog.fatal(
                "FitnessDataParser",
                "data is empty, dailyType = $dailyType, fileType = $fileType"
            )
            return null
        }
        // The id is read from the whole array, and the same full array is then handed to parse,
        // which reads the header again from its start.
        val dataId = FitnessDataHeader.parseDataId(byteArray, dailyType, fileType)
        if (dataId == null) {
            FitnessLog.fatal("FitnessDataParser", "getDailyDataId failed")
            return null
        }
        return parse(dataId, byteArray)
    }
}
