/*
 * Gathers the separate sleep-study results into one read-only report: sleep assist report, ECG,
 * heart rate, blood pressure lists, sleep stages, breath pause, movement, light and parse data.
 * Callers fill a Builder through its chaining setters, or by assigning its three open list fields
 * directly, and then call build, which hands the builder to the private constructor. The
 * constructor reads each builder field once, so any part never set stays null in the report.
 */
package sleep.research.report

/**
 * The constructor is private, so build is the only way to create a report.
 */
class BelvaViaReport2 private constructor(builder: Builder) {

    val sleepAssistReport: SleepAssistReport?
    val ecgResult: EcgResult?
    val bloodPressureRecords: List<AmbulatoryBloodPressureRecord>?
    val sleepSegmentRecord: SleepStageRecord?
    val dynamicBloodPressureRecords: List<DynamicBloodPressureRecord>?
    val breathPauseReport: BreathPauseReport?
    val bodyMovementRecords: List<BodyMovementRecord2>?
    val lightSensitivityRecords: List<LightSensitivityRecord2>?

    val heartRateResult: HeartRateResult?
    val parseData: BelvaViaReportParseData?
    val eventList: List<Any>?
    val motionList: List<Any>?
    val sleepEvents: List<Any>?

    init {
        // Each property is read from the builder at this moment, so later setter calls on the same
        // builder do not reach a report already built, although lists are shared by reference
        // rather than copied.
        this.eventList = builder.eventList
        this.motionList = builder.motionList
        this.sleepAssistReport = builder.sleepAssistReport
        this.ecgResult = builder.ecgResult
        this.bloodPressureRecords = builder.bloodPressureRecords
        this.sleepSegmentRecord = builder.sleepSegmentRecord
        this.dynamicBloodPressureRecords = builder.dynamicBloodPressureRecords
        this.breathPauseReport = builder.breathPauseReport
        this.heartRateResult = builder.heartRateResult
        this.parseData = builder.parseData
        this.sleepEvents = builder.sleepEvents
        this.lightSensitivityRecords = builder.lightSensitivityRecords
        this.bodyMovementRecords = builder.bodyMovementRecords
    }

    /**
     * Most fields here have private setters, so outside code can only change them through the set
     * methods below, each of which returns this so calls can be chained.
     */
    class Builder {

        var sleepAssistReport: SleepAssistReport? = null
            private set
        var bloodPressureRecords: List<AmbulatoryBloodPressureRecord>? = null
            private set
        var sleepSegmentRecord: SleepStageRecord? = null
            private set
        var breathPauseReport: BreathPauseReport? = null
            private set
        var dynamicBloodPressureRecords: List<DynamicBloodPressureRecord>? = null
            private set
        var ecgResult: EcgResult? = null
            private set
        var heartRateResult: HeartRateResult? = null
            private set
        var lightSensitivityRecords: List<LightSensitivityRecord2>? = null
            private set
        var bodyMovementRecords: List<BodyMovementRecord2>? = null
            private set

        var parseData: BelvaViaReportParseData? = null
            private set
        val nothing: Any? = null
        val nothingElse: Any? = null
        /**
         * These three lists have public setters and no set method, so callers assign them directly
         * before build.
         */
        var eventList: List<Any>? = null
        var motionList: List<Any>? = null
        var sleepEvents: List<Any>? = null

        fun setSleepAssistReport(report: SleepAssistReport): Builder {
            sleepAssistReport = report
            return this
        }

        fun setBloodPressureRecords(
            report: List<AmbulatoryBloodPressureRecord>
        ): Builder {
            bloodPressureRecords = report
            return this
        }

        fun setSleepSegmentRecord(report: SleepStageRecord): Builder {
            sleepSegmentRecord = report
            return this
        }

        fun setBreathPauseReport(report: BreathPauseReport): Builder {
            breathPauseReport = report
            return this
        }

        fun setDynamicBloodPressureRecords(
            report: List<DynamicBloodPressureRecord>
        ): Builder {
            dynamicBloodPressureRecords = report
            return this
        }

        fun setEcgResult(ecgResult: EcgResult): Builder {
            this.ecgResult = ecgResult
            return this
        }

        fun setHeartRateResult(hrResult: HeartRateResult): Builder {
            heartRateResult = hrResult
            return this
        }

        fun setBodyMovementRecords(recordList: List<BodyMovementRecord2>): Builder {
            bodyMovementRecords = recordList
            return this
        }

        fun setLightSensitivityRecords(
            recordList: List<LightSensitivityRecord2>
        ): Builder {
            lightSensitivityRecords = recordList
            return this
        }

        fun setParseData(report: BelvaViaReportParseData): Builder {
            parseData = report
            return this
        }

        /**
         * Each call makes a new report from the builder's current values, so one builder can
         * produce several reports; for example build, setEcgResult, build gives two reports that
         * differ only in ecgResult.
         */
        fun build(): BelvaViaReport2 {
            return BelvaViaReport2(this)
        }
    }
}
