/*
 * Holds one measurement record for Gson, with four identity fields that can be read from a
 * FitnessDataId and rebuilt into one. The inherited timestamp reads and writes measureTime. equals
 * and hashCode use only the eight constructor properties and leave the body properties out.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName
import fitness.data.FitnessDataId

data class EcgMedicalItemReport(
    @SerializedName("time")
    private val time: Long,
    @SerializedName("timezone")
    private val tzIn15min: Int,
    @SerializedName("file_type")
    private val fileType: Int,
    @SerializedName("version")
    private val version: Int,
    @SerializedName("start_measure_time")
    var measureTime: Long = 0,
    @SerializedName("measurement_duration")
    var measureDuration: Int = 30,
    @SerializedName("sample_rate")
    var sampleFrequency: Int = 500,
    @SerializedName("avg_hr")
    var avgHr: Int? = null
):DailyRecordItem() {

    /**
     * Copies only timestamp, timezone, file type and version from the id. The measurement fields
     * keep their defaults of 0, 30 and 500, and avgHr stays null.
     */
    constructor(dataId: FitnessDataId) : this(dataId.timeStamp,dataId.timeZone,dataId.fileType,dataId.version)

    fun getDataId(): FitnessDataId {
        // The daily type is fixed at 3. An id passed to the secondary constructor comes back with
        // the same four fields, but its own daily type is not kept.
        return FitnessDataId.Builder()
            .setTimeStamp(time)
            .setTimeZone(tzIn15min)
            .setDailyType(3)
            .setFileType(fileType)
            .setVersion(version)
            .build()
    }

    // 时间戳即测量开始时间
    override var timestamp: Long
        get() = measureTime
        set(value) {
            // Writing timestamp changes measureTime, which changes equals and hashCode results, so
            // avoid it while the object is a key in a hash-based collection.
            measureTime = value
        }

    /**
     * equals and hashCode ignore this and every other body property, though Gson still serializes
     * them.
     */
    @SerializedName("interpret_status")
    var interpretStatus: Int = 0

    @SerializedName("analysis_result")
    var analysisResult: Int? = null

    @SerializedName("frequency")
    var occurFrequency: Int? = null

    @SerializedName("source")
    var dataSource: Int? = null

    @SerializedName("scene_list")
    var sceneList: List<Int>? = null

    @SerializedName("symptom_list")
    var symptomList: List<Int>? = null

    override fun toString(): String {
        // Leaves out the four identity fields, analysisResult, dataSource and both lists.
        return "{measureTime = $measureTime, measureDuration = $measureDuration, sampleFrequency = $sampleFrequency, avgHr = $avgHr, interpretStatus = $interpretStatus, occurFrequency = $occurFrequency, sid = $sid}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EcgMedicalItemReport) return false

        if (time != other.time) return false
        if (tzIn15min != other.tzIn15min) return false
        if (fileType != other.fileType) return false
        if (version != other.version) return false

        if (measureTime != other.measureTime) return false
        if (measureDuration != other.measureDuration) return false
        if (sampleFrequency != other.sampleFrequency) return false
        if (avgHr != other.avgHr) return false
        return true
    }

    /**
     * Folds the same eight fields as equals with multiplier 31, so equal objects hash alike; a
     * null avgHr adds 0.
     */
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + tzIn15min
        result = 31 * result + fileType
        result = 31 * result + version
        result = 31 * result + measureTime.hashCode()
        result = 31 * result + measureDuration
        result = 31 * result + sampleFrequency
        result = 31 * result + (avgHr?.hashCode() ?: 0)
        return result
    }

}
