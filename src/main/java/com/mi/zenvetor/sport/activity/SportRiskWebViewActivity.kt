/*
 * Hosts a web-based sport injury risk questionnaire and exposes this activity to the page as the
 * JavaScript object "m2w", through which the page reads the stored height and weight and submits
 * its results. When the page calls setSportRiskReport, the JSON answer list is parsed and combined
 * with a BMI/weight check and keyword-matched risk types into one SportsInjuriesItem. That item is
 * saved through the view model before the screen closes. The bridge methods depend on onCreate
 * having built keywordMap and the view model first.
 */
package com.mi.zenvetor.sport.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mi.fitness.data.export.data.item.RiskItem
import com.mi.fitness.data.export.data.item.RiskTypeItem
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import com.mi.fitness.data.export.data.item.UserInfo
import com.mi.zenvetor.sport.viewmodel.QuestionWebViewModel
import app.res.R
import app.mine2.MinePreferences
import app.process.addSafely
import app.log.AppLogger
import app.webview.KeyboardResizer

class SportRiskWebViewActivity : SportRiskWebViewBase() {

    companion object {
        /**
         * Reassigned on every onCreate, so it holds the most recently created instance;
         * setSportRiskReport uses it as the context for launching the result screen.
         */
        lateinit var activityInstance: SportRiskWebViewActivity
    }

    /**
     * Read from the is_from_result extra; when true, submitting a report only closes this screen
     * instead of also opening SportAnalyzeResultActivity.
     */
    private var isFromResult = false
    lateinit var sportRiskViewModel: QuestionWebViewModel
    lateinit var keywordMap: Map<String, Map<Int, Map<Int, Int>>>
    private val injuriesItems = mutableListOf<SportsInjuriesItem>()

    @SuppressLint("JavascriptInterface")
    override fun onWebViewInit() {
        super.onWebViewInit()
        // Only methods annotated with @JavascriptInterface (getUserInfo, setSportRiskReport and
        // finish here) are callable from page script on modern Android.
        webView.addJavascriptInterface(this, "m2w")
    }

    @JavascriptInterface
    fun getUserInfo(): String {
        // Both values default to 0f when unset; the cast to Number lets any numeric stored type
        // convert to Float.
        val weight = (MinePreferences.get("KEY_WEIGHT", 0f) as Number).toFloat()
        val height = (MinePreferences.get("KEY_HEIGHT", 0f) as Number).toFloat()
        val userInfo = UserInfo(height, weight)
        return Gson().toJson(userInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardResizer.attach(this)
        activityInstance = this
        setTitle(R.string.sport_risk_title)
        setActionBarBackgroundColorRes(R.color.sport_risk_action_bar_mode)
        sportRiskViewModel = ViewModelProvider(this).get(QuestionWebViewModel::class.java)
        isFromResult = intent.getBooleanExtra("is_from_result", false)
        // Must run before the page can submit a report, because matchRiskItems reads the lateinit
        // keywordMap and would throw if it were unset.
        initKeywordMap()
    }

    @JavascriptInterface
    fun setSportRiskReport(
        riskScore: Int,
        riskLevel: Int,
        runningScore: Int,
        runningLevel: Int,
        riskItems: String
    ) {
        AppLogger.logVerbose(
            "SportRiskWebViewActivity",
            "setSportRiskReport,riskScore:$riskScore,riskLevel:$riskLevel,runningScore:$runningScore,runningLevel:$runningLevel" +
                    ",riskItems:$riskItems"
        )
        // A riskItems string that is not a JSON array of RiskItem makes Gson throw here, before
        // anything is saved.
        val riskItemList: List<RiskItem> =
            Gson().fromJson<List<RiskItem>>(riskItems, (object : TypeToken<List<RiskItem>>() {}).type)
        // 1.生成运动损伤检视天data
        val examDataItem = SportsInjuriesItem(
            System.currentTimeMillis() / 1000,
            riskScore, riskLevel, runningScore, runningLevel)
        // Order of entries: body risk first, if flagged, then matched questionnaire risks in the
        // order they were found.
        val riskData = mutableListOf<RiskTypeItem>()

        // 2.生成风险信息list，第一项在计算身体风险时有可能为-1，不添加身体风险
        val bodyRisk = calculateBodyRisk()
        // -1 is the "not flagged" sentinel from calculateBodyRisk.
        if (bodyRisk.first != -1) {
            riskData.addSafely(RiskTypeItem(bodyRisk.first, bodyRisk.second, 0))
        }
        val matchedPairs = matchRiskItems(riskItemList)
        matchedPairs.forEach {
            if (it.first != null && it.second != null) {
                riskData.addSafely(RiskTypeItem(it.first, it.second, 0))
            }
        }

        examDataItem.riskTypeList = riskData
        sportRiskViewModel.saveItem(examDataItem, 104)

        if (!isFromResult) {
            val intent = Intent(activityInstance, SportAnalyzeResultActivity::class.java)
            startActivity(intent)
        }
        // Runs in both branches, so this questionnaire screen never stays open after a submission.
        finish()
    }

    private fun calculateBodyRisk() : Pair<Int?, Int?> {
        val weight = (MinePreferences.get("KEY_WEIGHT", 0f) as Number).toFloat()
        val height = (MinePreferences.get("KEY_HEIGHT", 0f) as Number).toFloat()
        // Height is in centimetres and this is the squared height in square metres; e.g. 175 cm
        // gives 30625 / 10000 = 3.0625, so 75 kg yields a BMI of about 24.49 and is flagged, while
        // 70 kg yields about 22.86 and is not. A height of 0 gives division by zero: a positive
        // weight produces Infinity (flagged), a zero weight produces NaN (not flagged).
        val heightMeters = height * height / 10000 // 转换为米的平方
        val bmi = weight / heightMeters
        // bmi > 24 || weight > 80
        if (bmi > 24.0f || weight > 80.0f) {
            // Body risk is reported as risk type 1 paired with 0.
            return Pair(1, 0)
        }
        return Pair(-1, -1)
    }

    private fun matchRiskItems(riskList: List<RiskItem>): MutableList<Pair<Int?, Int?>> {
        // 创建一个结果列表来存储匹配的结果
        val result = mutableListOf<Pair<Int?, Int?>>()

        // 遍历RiskItem列表
        for (riskItem in riskList) {
            // Items with no title, or with a total score of 0 or less, contribute nothing.
            val title = riskItem.getTitle()
            if (title != null) {
                // 只有当totalScore大于0时才进行匹配
                if (riskItem.calculateTotalScore() > 0) {
                    // 遍历条件映射
                    for ((substring, conditions) in keywordMap) {
                        // 检查title是否包含指定的子字符串
                        if (title.contains(substring)) {
                            // 遍历RiskItem的options列表
                            riskItem.getOptions()?.forEach { option ->
                                // 检查option的optionNumber是否匹配
                                val optionConditionKey = conditions.keys.last()
                                // Every inner map in keywordMap has exactly one key, so last()
                                // returns that question id; e.g. a knee-joint title with option 1
                                // gives key 3 and risk type 4.
                                val optionConditionMap = conditions[optionConditionKey]
                                val riskType = optionConditionMap?.get(option.getOptionNumber())
                                if (riskType != null) {
                                    // 检查结果列表中是否已经存在相同的riskType
                                    val existingPair = result.find { it.second == riskType }
                                    if (existingPair == null) {
                                        // 将匹配到的optionConditionKey和riskType作为一个pair添加到结果列表中
                                        result.add(Pair(optionConditionKey, riskType))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result
    }

    // Maps a question keyword to {question id to {option number to risk type}}
    private fun initKeywordMap() {
        // Matching uses substring containment on the title, so a title containing two keywords
        // matches both entries; the keywords come from resources and follow the app's language.
        keywordMap = mapOf(
            getString(R.string.sport_foot_morphology_keyword) to mapOf(2 to mapOf(0 to 1, 1 to 2)),
            getString(R.string.sport_knee_joint_keyword) to mapOf(3 to mapOf(0 to 3, 1 to 4, 2 to 4)),
            getString(R.string.sport_running_pain_keyword) to mapOf(4 to mapOf(1 to 5, 2 to 5, 3 to 5, 4 to 5)),
            getString(R.string.sport_injury_not_recovered_keyword) to mapOf(20 to mapOf(0 to 23)),
            getString(R.string.pain_still_occurs_keyword) to mapOf(21 to mapOf(0 to 24, 1 to 24)),

            getString(R.string.sport_movement_environment_keyword) to mapOf(5 to mapOf(3 to 6)),
            getString(R.string.sport_environmental_slope_keyword) to mapOf(6 to mapOf(1 to 7)),
            getString(R.string.sport_running_frequency_keyword) to mapOf(7 to mapOf(2 to 8)),
            getString(R.string.sport_training_others_keyword) to mapOf(8 to mapOf(2 to 9)),
            getString(R.string.sport_run_rate_increase_keyword) to mapOf(9 to mapOf(2 to 10, 3 to 10, 4 to 10, 5 to 10)),
            getString(R.string.sport_distance_per_run_keyword) to mapOf(10 to mapOf(2 to 11, 3 to 11, 4 to 11)),
            getString(R.string.sport_sleep_duration_keyword) to mapOf(11 to mapOf(0 to 12, 1 to 12, 2 to 12)),
            getString(R.string.sport_warm_up_before_training_keyword) to mapOf(12 to mapOf(1 to 13, 7 to 13)),
            getString(R.string.sport_post_workout_relaxation_keyword) to mapOf(13 to mapOf(4 to 14)),
            getString(R.string.sport_interval_high_intensity_keyword) to mapOf(14 to mapOf(3 to 15, 4 to 16)),
            getString(R.string.sport_mental_fatigue_keyword) to mapOf(15 to mapOf(3 to 17, 4 to 17)),
            getString(R.string.sport_strength_training_keyword) to mapOf(16 to mapOf(0 to 18)),
            getString(R.string.sport_running_shoes_keyword) to mapOf(17 to mapOf(2 to 19, 3 to 19, 4 to 20)),
            getString(R.string.sport_outsole_worn_keyword) to mapOf(18 to mapOf(0 to 21, 2 to 21)),
            getString(R.string.sport_cushioning_shoes_keyword) to mapOf(19 to mapOf(1 to 22, 3 to 22, 4 to 22))
        )
    }

    @JavascriptInterface
    override fun finish() {
        // Overridden only to add the annotation, so page script can close the screen directly.
        super.finish()
    }
}
