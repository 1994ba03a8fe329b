/*
 * Splits a body of fixed 4-byte steps into light-sensitivity and body-movement series in one
 * BelvaViaReport2. parse only checks that dataValid is present. parseRecords then walks the buffer
 * from the start and timestamps each step from the data id's timeStamp.
 */
package app.parse

import app.log.FitnessLog
import bytebuffer.ByteBufferReader
import health.parser.BaseDataParser
import health.parser.BaseDataParser.DataTypeInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import sleep.research.report.BodyMovementRecord2
import sleep.research.report.FitnessBinaryData
import sleep.research.report.LightSensitivityRecord2
import sleep.research.report.BelvaViaReport2

class BelvaViaRecordParser : BaseDataParser() {
    override suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2? {
        if (binaryData.dataValid == null) {
            FitnessLog.fatal(TAG, "not support parse ${binaryData.dataId}")
            return null
        }

        val byteBuffer = ByteBuffer.wrap(binaryData.bodyData).order(ByteOrder.LITTLE_ENDIAN)
        val records = parseRecords(byteBuffer, binaryData.dataId.timeStamp)
        return BelvaViaReport2.Builder()
            .setLightSensitivityRecords(records.first)
            .setBodyMovementRecords(records.second)
            .build()
    }

    fun parseRecords(byteBuffer: ByteBuffer, startRecordTime: Long): Pair<List<LightSensitivityRecord2>, List<BodyMovementRecord2>> {
        val lightRecords = ArrayList<LightSensitivityRecord2>()
        val bodyRecords = ArrayList<BodyMovementRecord2>()
        // Rounds the start down to a multiple of 60, so 1000 becomes 960, and each later step adds
        // 60.
        var recordTime = (startRecordTime / (SYNC_MIN_PER_HOUR)) * (SYNC_MIN_PER_HOUR)

        val capacity = byteBuffer.capacity()
        // Each step needs a full 4 bytes, and a trailing 1 to 3 bytes is left unread; a 10-byte
        // body gives two steps.
        while (byteBuffer.position() + 4 <= capacity) {
            val lightValue = ByteBufferReader.readUnsignedShort(byteBuffer)
            // 0xffff skips only this series' entry. recordTime still advances below, which keeps
            // later entries on their own slots.
            if (lightValue != MAX_VALUE) {
                lightRecords.add(LightSensitivityRecord2(recordTime, lightValue))
            }

            val body = ByteBufferReader.readUnsignedShort(byteBuffer)
            if (body != MAX_VALUE) {
                bodyRecords.add(BodyMovementRecord2(recordTime, body))
            }

            recordTime += SYNC_MIN_PER_HOUR
        }

        return Pair(lightRecords, bodyRecords)
    }

    val fields = arrayOf(
        DataTypeInfo(-1, 2, 1),
        DataTypeInfo(-2, 2, 1)
    )

    companion object {
        private const val TAG = "BelvaViaRecordParser"
        private const val SYNC_MIN_PER_HOUR = 60
        private const val MAX_VALUE = 0xffff // marks a missing value
    }
}
