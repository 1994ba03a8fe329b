/*
 * Holds one PPG medical report. It is built either directly or from a FitnessDataId, and getDataId
 * can rebuild an id from the stored time, timezone, file type and version. The analysis fields in
 * the class body are filled in after construction.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName
import fitness.data.FitnessDataId

data class PpgMedicalItemReport(
    // 时间戳
    @SerializedName("time")
    private val time: Long,
    // 时间戳时区（以15min为单位）
    @SerializedName("timezone")
    private val tzIn15min: Int,
    @SerializedName("file_type")
    private val fileType: Int,
    @SerializedName("version")
    private val version: Int,
    // 测量时间
    @SerializedName("start_measure_time")
    var measureTime: Long = 0,
    // 测量时长
    @SerializedName("measurement_duration")
    var measureDuration: Int = 30,
    // 平均心率
    @SerializedName("avg_heart_rate")
    var avgHr: Int? = null
) : DailyRecordItem() {

    /**
     * Declared in the class body rather than the primary constructor, so this and the fields below
     * are left out of the data class equals, hashCode, copy and componentN.
     */
    @SerializedName("risk_assessment_result")
    var analysisResult : Int? = null

    @SerializedName("source")
    var dataSource: Int? = null

    @SerializedName("interpret_status")
    var interpretStatus: Int = 0

    // 异常出现频次
    @SerializedName("frequency")
    var occurFrequency: Int? = null

    // 异常场景
    @SerializedName("scene_list")
    var sceneList: List<Int>? = null

    // 异常症状
    @SerializedName("symptom_list")
    var symptomList: List<Int>? = null

    /**
     * Copies only the four identity fields from the id; the measurement fields keep their defaults
     * of 0, 30 seconds-style duration value 30 and null heart rate.
     */
    constructor(dataId: FitnessDataId) : this(
        time = dataId.timeStamp,
        tzIn15min = dataId.timeZone,
        fileType = dataId.fileType,
        version = dataId.version,
        measureTime = 0,
        measureDuration = 30,
        avgHr = null
    )

    /**
     * Always sets daily type 2 and uses projectId as the research id, falling back to 101 when
     * projectId is null; sid and the measure fields play no part.
     */
    fun getDataId(): FitnessDataId {
        return FitnessDataId.Builder()
            .setTimeStamp(time)
            .setTimeZone(tzIn15min)
            .setDailyType(2)
            .setFileType(fileType)
            .setVersion(version)
            .setResearchId(projectId?.toLong() ?: 101L)
            .build()
    }

    /**
     * Maps to measureTime rather than the private time field used for the data id, so changing
     * timestamp leaves getDataId unchanged.
     */
    override var timestamp: Long
        get() {
        return measureTime
    }

        set(timestamp) {
        measureTime = timestamp
    }

    /**
     * Prints only the measurement and status fields; time, timezone, fileType, version,
     * analysisResult and both lists are left out.
     */
    override fun toString(): String {
        return "{" +
                "measureTime = $measureTime," +
                " measureDuration = $measureDuration" +
                " avgHr = $avgHr" +
                ", dataSource = $dataSource" +
                ", interpretStatus = $interpretStatus" +
                ", occurFrequency = $occurFrequency" +
                ", sid = $sid" +
                "}"
    }
}
