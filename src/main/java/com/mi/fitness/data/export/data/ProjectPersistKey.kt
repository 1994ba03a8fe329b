/*
 * Defines the string keys under which each kind of project data is persisted, plus two getters
 * that group the sleep-research keys and the blood-pressure keys. Each getter builds a fresh list
 * on every read, so no list instance is shared between callers. Some keys belong to neither group,
 * so code that only walks those lists never sees them.
 */
package com.mi.fitness.data.export.data

object ProjectPersistKey {
    /**
     *SpO2,呼吸，呼吸暂停/
     *本地展示的呼吸特征需要根据hr，呼吸，血氧，离床/在床计算得到，这里上传的的呼吸特征的json。
     *起始时间，fs=1hz的呼吸频率（接口9）原始数据（会有离床的0值，需要去除，最长3小时），fs=1hz的血氧（原始数据），呼吸特征（json，包含整体呼吸指标和分段呼吸指标）;
     */
    const val AllDaySleep = "sleep"

    /**
     * 研究项目-睡眠研究记录
     *
     *
     * 判断时用的，是否需要填写昨天的日志
     */
    const val BelvaViaRecord = "sleep_research_record"

    /**
     * 睡眠研究
     *
     *
     * 睡眠周期图数据;
     */
    const val SleepCycleReport = "sleep_evaluation_circle"

    /**
     * Not included in getBelvaViaKeyList.
     */
    const val KEY_SLEEP_RHYTHM = "sleep_wake_circle"

    /**
     * 睡眠研究
     *
     *
     * 日志详情;
     */
    const val BelvaViaReport = "sleep_diary_detail"

    /**
     * 睡眠研究
     *
     *
     * 30天睡眠评分;
     */
    const val SleepEvaluate = "sleep_diary_evaluation"

    /**
     * 环境光刺激
     *
     *
     * 光敏感程度测试
     */
    const val LightSensitivity = "light_sensitivity_value"

    /**
     * 身体活动
     *
     *
     * 身体震动加速度;
     */
    const val BodyMovement = "body_momentum"

    /**
     * 骤跑
     *
     *
     * 骤跑风险评估;
     */
    const val SportInjuries = "running_injury_assessment"

    /**
     * 24h血压
     */
    const val DynamicBloodPressure = "ambulatory_blood_pressure"

    /**
     * 24h血压
     */
    const val DynamicBloodPressureSchedule = "ambulatory_blood_pressure_plan"


    /**
     * 无感血压2.0（原研究项目血压）
     *
     *
     * 研究项目 血压列表;
     * 研究项目 实时血压;
     * 研究项目 血压统计;
     */
    const val AmbulatoryBloodPressure = "no_sense_blood_pressure"
    /**
     * Keys for no-sense blood pressure report data and check data. Both are members of
     * bloodPressureKeyList.
     */
    const val AmbulatoryBloodPressureReport = "no_sense_blood_pressure_report"
    const val AmbulatoryBloodPressureCheck = "no_sense_blood_pressure_check"



    /**
     * Neither PpgMedical nor EcgMedical appears in belvaViaKeyList or bloodPressureKeyList.
     */
    const val PpgMedical = "ppg"
    const val EcgMedical = "ecg"

    /**
     * 未知
     */
    const val Unknown = "unknown"

    /**
     * Returns a new list on each call, leaving out AllDaySleep, BelvaViaRecord and
     * KEY_SLEEP_RHYTHM.
     */
    val belvaViaKeyList: List<String>
        get() = listOf(
            BelvaViaReport,
            SleepCycleReport,
            SleepEvaluate,
            LightSensitivity,
            BodyMovement
        )

    /**
     * Builds a new five-element list on each read, in the order shown, covering the dynamic, plan
     * and all three no-sense blood pressure keys.
     */
    val bloodPressureKeyList: List<String>
        get() = listOf(
            DynamicBloodPressure,
            AmbulatoryBloodPressure,
            AmbulatoryBloodPressureReport,
            DynamicBloodPressureSchedule,
            AmbulatoryBloodPressureCheck
        )

}
