/*
 * Turns one all-day sleep binary record into a report that holds a SleepAssistReport. parse first
 * keeps the raw id and body. It then reads the flagged header fields from a little-endian buffer,
 * then the item block that addItemByType stores as heartInfo, and takes every remaining byte as
 * source data. All of these steps share one ByteBuffer, so their order decides which bytes each
 * step reads. computeSleepSegmentReport saves the source bytes to a file, runs SleepAlgorithm on
 * them with the device bed and wake times, and appends one SleepSegmentReport per returned stage.
 */
package app.parse

import app.log.AppLogger
import app.log.FitnessLog
import app.process.addSafely
import app.process.getApplication
import app.sleep2.SleepAlgorithm
import app.util2.FitnessFileUtils
import bytebuffer.ByteBufferReader
import com.mi.fitness.data.export.data.item.SleepAssistItemInfo
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import com.mi.sleep_algorithm.data.SleepStageSummary
import fitness.data.FitnessDataId
import health.parser.BaseDataParser
import health.parser.BaseDataParser.DataTypeInfo
import health.parser.BaseDataParser.DataValue
import health.parser.OneDimenDataParser
import java.nio.ByteBuffer
import java.nio.ByteOrder
import sleep.research.report.FitnessBinaryData
import sleep.research.report.SleepAssistReport
import sleep.research.report.BelvaViaReport2

/**
 * 全天睡眠数据
 */
class AllDaySleepParser : BaseDataParser() {
    val tag = "AllDaySleepParser"

    /**
     * These header descriptors go to parseValidMap and parseRecord. applyFlagValue acts only on
     * -1, -2 and -3, so a -4 value is never applied to the report.
     */
    val dataTypeInfos = arrayOf(
        DataTypeInfo(-1, 1, 1),
        DataTypeInfo(
            -2,
            4,
            1
        ),
        DataTypeInfo(-3, 4, 1),
        DataTypeInfo(-4, 0, 1)
    )

    /**
     * These item blocks are read after the header by parseSleepAssistItems; the single -4 entry
     * ends up as heartInfo.
     */
    val summaryTypeInfos = arrayOf(
            DataTypeInfo(-4, 1, 1),
            )

    override suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2? {
        // Without a validity map the header cannot be decoded, so parsing stops here and returns
        // null.
        binaryData.dataValid ?: let {
            FitnessLog.fatal(tag, "not support parse ${binaryData.dataId}");
            return null
        }
        val sleepData = SleepAssistReport();
        // This runs before any buffer read and copies the whole body, so the stored raw bytes
        // don't depend on how far parsing gets.
        setRawData(sleepData, binaryData)
        val dataValueMap = OneDimenDataParser.parseValidMap(
            dataTypeInfos, binaryData.dataId, binaryData.dataValid!!
        )
        // The buffer wraps the whole body, so its capacity equals the body size. Header reads
        // start at position 0 and move the shared position forward.
        val buffer = ByteBuffer.wrap(binaryData.bodyData).order(ByteOrder.LITTLE_ENDIAN)
        val valueMap = OneDimenDataParser.parseRecord(
            dataTypeInfos, binaryData.dataId, dataValueMap, buffer
        )

        applyDataValues(valueMap, sleepData)
        // This is set after applyDataValues, so it replaces any value the -1 flag produced.
        sleepData.isSleepFinish = true
        //解析各个item信息
        parseSleepAssistItems(buffer, dataValueMap, sleepData, binaryData.dataId.version)

        //读取出剩余所有的byte
        sleepData.srcDataLen = buffer.capacity() - buffer.position()
        // srcDataLen is the count of bytes left after the item block. For example, a 500-byte body
        // read up to position 120 leaves 380 bytes.
        readSourceBytes(buffer, sleepData)
        //计算sleepSegmentReport
        computeSleepSegmentReport(binaryData.dataId, sleepData)
        FitnessLog.verbose(tag, "sleepReport($sleepData)")
        return BelvaViaReport2.Builder().setSleepAssistReport(sleepData).build()
    }

    //对数据进行运算

    suspend fun computeSleepSegmentReport(dataId: FitnessDataId, sleepData: SleepAssistReport) {
        AppLogger.logVerbose(tag, "start >>>>> computeSleepSegmentReport , dataId:$dataId")
        // Source bytes are missing when nothing followed the item block; segments then stay unset.
        sleepData.srcBytes ?: let {
            FitnessLog.fatal(tag, "no sleep src data $sleepData")
            return@computeSleepSegmentReport
        }
        // The algorithm needs both device times, so if either is missing the computation ends
        // without segments.
        if (sleepData.deviceBedTime == null || sleepData.deviceWakeupTime == null) {
            FitnessLog.fatal(tag, "sleep deviceTime is invalid $sleepData")
            return
        }
        // The source bytes are written before the algorithm runs, so they are kept even when the
        // algorithm throws or returns no stages.
        saveSourceData("wear", dataId, sleepData.srcBytes!!)
        // Any Throwable from the algorithm ends the computation without segments instead of
        // failing parse.
        val list = try {
            SleepAlgorithm.instance.parseSleep(
                sleepData.srcBytes!!,
                sleepData.deviceBedTime ?: 0L,
                sleepData.deviceWakeupTime ?: 0L
            )
        } catch (throwable: Throwable) {
            FitnessLog.warn(tag, "parse sleep should not be here ", throwable)
            return
        }
        if (list.isEmpty()) {
            FitnessLog.fatal(tag, "sleep stage parse failed $sleepData")
            return
        }
        FitnessLog.verbose(tag, "parseSleep - success")
        // Each stage appends its segment and overwrites the spo2 and breath-pause info, so only
        // the last stage's info remains.
        list.forEach {
            FitnessLog.verbose(tag, "parseSleep - $it")
            addSleepStageItems(it, sleepData, dataId)

        }
    }

    /**
     * Converts one algorithm stage into a SleepSegmentReport. Each spo2/resp event adds one entry
     * to three parallel lists, and the breath-pause flag is true for any nonzero respEvent: events
     * (95,0) and (93,2) give flags [false,true]. Non-empty lists replace spo2Info and
     * breathPauseInfo, starting at the stage's array start time with sample rate 15.
     */
    @Suppress("MagicNumber")
    fun addSleepStageItems(
        stage: SleepStageSummary,
        sleepData: SleepAssistReport,
        dataId: FitnessDataId
    ) {
        val sampleTimeStamp = stage.sleepArrayStartTs

        val spo2Segments = ArrayList<Number>()
        val respSegments = ArrayList<Number>()
        val breathSegments = ArrayList<Boolean>()
        stage.spo2AndRespEvents.forEach { spo2AndRespEvent ->
            val spo2Index: Int = spo2AndRespEvent.spo2Index
            val respEvent = spo2AndRespEvent.respEvent
            spo2Segments.addSafely(spo2Index)
            respSegments.addSafely(respEvent)
            if (respEvent != 0) {
                breathSegments.addSafely(true)
            } else {
                breathSegments.addSafely(false)
            }
        }
        if (spo2Segments.isNotEmpty()) {
            sleepData.spo2Info =
                SleepAssistItemInfo(
                    sampleTimeStamp, 15.toShort(),
                    spo2Segments.size.toShort(), spo2Segments.toTypedArray()
                )
        }
        if (respSegments.isNotEmpty()) {
            sleepData.breathPauseInfo =
                SleepAssistItemInfo(
                    sampleTimeStamp, 15.toShort(),
                    respSegments.size.toShort(), respSegments.toTypedArray()
                )
        }
        // sleepDuration is divided by 60 before it is stored; for example, 27000 becomes 450.
        val reportBuilder = SleepSegmentReport.Builder()
            .bedTime(stage.sleepIntoTs)
            .wakeupTime(stage.sleepOutofTs)
            .sleepDuration(stage.sleepDuration / 60)
            .breathPauseCount(stage.sleepRespCount)
            .breathPause(stage.sleepRespState)
            .spo2SegmentList(spo2Segments.map { it.toInt() })
            .breathPauseList(breathSegments)
        // These heart values come from the whole heartInfo item, not just this stage. A null
        // heartInfo gives a null list.
        val hrmSegments = sleepData.heartInfo?.values?.map { ss ->
            ss.toInt()
        }
        val segmentBuilder = reportBuilder.hrmSegmentList(hrmSegments)
        sleepData.heartInfo?.let {
            // computeIntMeanValues is given this stage's into and out-of times, and it must run
            // before avgValue, maxValue and minValue are read.
            it.computeIntMeanValues(stage.sleepIntoTs, stage.sleepOutofTs)
            segmentBuilder.hr(it.avgValue, it.maxValue, it.minValue)
        }
        // This spo2Info is the one just set from this stage's events. If the stage had none, it is
        // whatever an earlier stage left, or null.
        sleepData.spo2Info?.let {
            it.computeIntMeanValues(stage.sleepIntoTs, stage.sleepOutofTs)
            segmentBuilder.spo2(it.avgValue, it.maxValue, it.minValue)
        }
        val segmentReport = segmentBuilder.build()
        // Every segment takes the time zone from the data id.
        segmentReport.tzIn15Min = dataId.timeZone
        // Appends to the segments from earlier stages; a null list counts as empty.
        sleepData.segments = sleepData.segments.orEmpty() + segmentReport
    }

    /**
     * Reads one item block per summaryTypeInfos entry, in order, from the shared buffer. A block
     * that can't be read leaves the matching field unchanged.
     */
    fun parseSleepAssistItems(
        buffer: ByteBuffer,
        dataValueMap: Map<Int, Boolean>,
        sleepData: SleepAssistReport, dataVersion: Int
    ) {
        summaryTypeInfos.forEach {
            val info = parseSleepAssistInfo(buffer, dataVersion, it, sleepData)
            addItemByType(it.type, info, sleepData)
        }
    }

    fun parseSleepAssistInfo(
        byteBuffer: ByteBuffer,
        version: Int,
        dataTypeInfo: DataTypeInfo,
        sleepParseData: SleepAssistReport
    ): SleepAssistItemInfo? {
        val capacity = byteBuffer.capacity()
        // At least 4 bytes are needed for the sample-rate and record-count shorts. With fewer,
        // nothing is read and the position stays put.
        if (byteBuffer.position() + 4 > capacity) {
            FitnessLog.fatal(tag, "parseSleepAssistInfo: invalid  dataLen")
            return null
        }
        // Both values are read as unsigned and then cast to Short, so values above 32767 turn
        // negative and are treated as no records.
        val sampleRate = ByteBufferReader.readUnsignedShort(byteBuffer).toShort()
        val recordCount = ByteBufferReader.readUnsignedShort(byteBuffer).toShort()
        // With no records, the two shorts are still consumed and null is returned.
        if (recordCount > 0) {
            // The extra 4 bytes are the start-time int. For example, at position 24 with byteCount
            // 1 and 60 records, the buffer must hold at least 88 bytes. If the check fails, the 4
            // header bytes stay consumed.
            if (byteBuffer.position() + (4 + dataTypeInfo.byteCount * recordCount) > capacity) {
                FitnessLog.fatal(
                    tag,
                    "parseSleepAssistInfo: recordCount = $recordCount, cap = $capacity"
                )
                return null
            }
            val startTime = ByteBufferReader.readUnsignedInt(byteBuffer)
            val values = mutableListOf<Number>()
            (1..recordCount).forEach { _ ->
                values.add(
                    OneDimenDataParser.readValue(
                        byteBuffer, dataTypeInfo, true
                    ).value
                )
            }
            return SleepAssistItemInfo(startTime, sampleRate, recordCount, values.toTypedArray())
        }
        return null
    }

    /**
     * Applies each header descriptor's value in turn; a type missing from the map passes null and
     * is skipped.
     */
    fun applyDataValues(dataValueMap: Map<Int, DataValue>, sleepData: SleepAssistReport) {
        dataTypeInfos.forEach {
            applyFlagValue(dataValueMap[it.type], sleepData)
        }
    }

    suspend fun saveSourceData(did: String, dataId: FitnessDataId, data: ByteArray) {
        // The target file is looked up by the given name and the data id's timestamp.
        val srcFile = FitnessFileUtils.getNamedFile(getApplication(), did, dataId.timeStamp.toString())
        FitnessFileUtils.saveFile(srcFile, data)
    }


    /**
     * 存储原始数据
     */
    fun setRawData(
        sleepParseData: SleepAssistReport,
        binaryData: FitnessBinaryData
    ) {
        val assistDataId = binaryData.dataId.toBytes()
        // The layout is the id bytes, one zero byte, then the body. For example, a 10-byte id and
        // a 300-byte body give 311 bytes.
        val assistByteArray = ByteBuffer.allocate(
            assistDataId.size + 1 + binaryData.bodyData.size
        )
        assistByteArray.put(assistDataId)
        assistByteArray.put(0.toByte())
        assistByteArray.put(binaryData.bodyData)
        sleepParseData.assistBytes = assistByteArray.array()
    }

    fun addItemByType(
        type: Int,
        itemInfo: SleepAssistItemInfo?,
        sleepData: SleepAssistReport
    ) {
        // A null item keeps whatever the field already held.
        if (itemInfo == null) {
            return
        }
        // Only -4 is in summaryTypeInfos, so parse fills just heartInfo here; spo2Info and
        // breathPauseInfo are set in addSleepStageItems.
        when (type) {
            -6 -> sleepData.breathPauseInfo = itemInfo
            -5 -> sleepData.spo2Info = itemInfo
            -4 -> sleepData.heartInfo = itemInfo
        }
    }

    fun applyFlagValue(dataValue: DataValue?, sleepData: SleepAssistReport) {
        // Missing or invalid values leave the fields as they were. A valid value must be non-null,
        // or !! throws.
        if (dataValue == null || !dataValue.valid) {
            return
        }
        val value = dataValue.value
        when (dataValue.type) {
            -1 ->
                sleepData.isSleepFinish = value!!.toInt() == 1
            -2 -> sleepData.deviceBedTime =
                value!!.toLong()
            -3 -> sleepData.deviceWakeupTime =
                value!!.toLong()
        }
    }

    fun readSourceBytes(buffer: ByteBuffer, sleepData: SleepAssistReport) {
        // With zero bytes left, srcBytes stays null, which later stops computeSleepSegmentReport
        // early.
        if (sleepData.srcDataLen <= 0) {
            return
        }
        val srcBytes = ByteArray(sleepData.srcDataLen)
        // Consumes the rest of the buffer.
        buffer.get(srcBytes)
        sleepData.srcBytes = srcBytes

        AppLogger.logVerbose(tag, "src len : ${sleepData.srcBytes?.size}")
    }
}
