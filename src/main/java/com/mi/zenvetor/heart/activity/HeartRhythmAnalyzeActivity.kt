/*
 * Shows one heart-rhythm measurement held in LatestItemHolder: a status title, description and
 * colour, the average heart rate, the user's name, gender and age, and up to three trend charts of
 * the recorded samples. onCreate sets up the title bar with a help icon, fills the text views,
 * then calls loadChartData, which reads the raw heart-rate and PPG samples on a background
 * coroutine. The samples are split by time offset into three windows, and each window gets its own
 * TrendChartView. The views are filled off the main thread and attached to the chart container
 * only inside launchOnMain. The holder must be set before this screen starts, because both data
 * paths read it once and do not watch it afterwards.
 */
package com.mi.zenvetor.heart.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import chart.TrendChartView
import chartdata.ChartEntry
import com.health.userinfo.export.entity.UserProfile
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import com.mi.fitness.data.export.data.item.HrDataItem
import com.mi.zenvetor.heart.viewmodel.HeartRhythmAnalyzeViewModel
import heartbinding.HeartRhythmAnalyzeBinding
import java.util.Collections
import app.log.AppLogger
import app.process.launchOnDefault
import app.process.launchOnMain
import res.ActivityTitleRes
import res.ColorRes
import res.IconRes
import res.IdRes
import res.StringRes
import app.ui.HeartRhythmBaseActivity
import app.util2.DateUtils
import app.util2.ScreenUtils
import app.webview.openWebView

class HeartRhythmAnalyzeActivity : HeartRhythmBaseActivity<HeartRhythmAnalyzeViewModel, HeartRhythmAnalyzeBinding>() {
    /**
     * A process-wide slot for the measurement to show, kept across activity instances, so
     * bindDataViews and loadChartData both read whatever was stored last. A null item gives status
     * 0, an empty average and no charts.
     */
    object LatestItemHolder {
        var latestItem: HeartHealthValueItem? = null
    }

    override fun getLayoutId() = -1
    override fun getCount() = ActivityTitleRes.HEART_RHYTHM_ANALYZE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        bindDataViews()
        loadChartData()
    }

    /**
     * Puts a help icon in the action bar's end area, whose click opens the help page, and makes
     * the bar non-resizable.
     */
    fun initTitleBar() {
        setTitle(StringRes.TITLE)
        setActionBarExpandState(0)
        setActionBarResizable(false)
        val imageView = ImageView(this@HeartRhythmAnalyzeActivity)
        imageView.setImageResource(IconRes.HELP)
        imageView.setOnClickListener {
            openHelpPage(it)
        }
        setActionBarEndView(imageView)
    }

    /**
     * Maps a status code to (title, description, colour), which bindDataViews destructures. Codes
     * 2 and 3 share the attention text and warning colour, and code 1 keeps the normal colour with
     * its low text. Any code outside 0..5, such as -1 or 6, falls back to the normal text with the
     * abnormal colour.
     */
    fun buildStatusTriple(statue: Int): Triple<String, String, Int> {
        return when (statue) {
            0 -> Triple(getString(StringRes.STATUS_NORMAL),
                getString(StringRes.STATUS_NORMAL_DESC),
                getColor(ColorRes.NORMAL))

            1 -> Triple(getString(StringRes.STATUS_LOW),
                getString(StringRes.STATUS_LOW_DESC),
                getColor(ColorRes.NORMAL))

            2, 3 -> Triple(getString(StringRes.STATUS_ATTENTION),
                getString(StringRes.STATUS_ATTENTION_DESC),
                getColor(ColorRes.WARNING))

            4 -> Triple(getString(StringRes.STATUS_HIGH),
                getString(StringRes.STATUS_HIGH_DESC),
                getColor(ColorRes.ABNORMAL))

            5 -> Triple(getString(StringRes.STATUS_SEVERE),
                getString(StringRes.STATUS_SEVERE_DESC),
                getColor(ColorRes.ABNORMAL))

            else -> Triple(getString(StringRes.STATUS_NORMAL),
                getString(StringRes.STATUS_NORMAL_DESC),
                getColor(ColorRes.ABNORMAL))
        }
    }

    @SuppressLint("SetTextI18n")
    fun loadChartData() {
        // One chart per time window is created up front on the main thread, and each is attached
        // later only if its window qualifies.
        val trendChartView1 = TrendChartView(this)
        val trendChartView2 = TrendChartView(this)
        val trendChartView3 = TrendChartView(this)

        val item = LatestItemHolder.latestItem
        // Only a non-zero timestamp is shown; a null item or a time of 0 leaves the record-time
        // text as it is.
        if ((item?.time ?: 0L) != 0L) {
            val recordTime = DateUtils.format(item?.time ?: 0L, "MM月dd日 HH:mm:ss")
            mBinding.tvRecordTime.text = getString(StringRes.LAST_MEASURED) + " " + recordTime
        }
        // Written by the background job and read in its completion handler, which runs only after
        // the job ends. The handler therefore sees the loaded map, or null if loading failed or
        // returned nothing, and in that case draws no charts.
        var ppg: Map<String, List<HrDataItem>>? = null
        launchOnDefault {
            ppg = item?.getPpgRecordData() as Map<String, List<HrDataItem>>?
        }.invokeOnCompletion {
            //原始的数据集合
            val hr = ppg?.get("hr")?.let { Collections.synchronizedList(it) }
            val ppgs = ppg?.get("ppg")?.let { Collections.synchronizedList(it) }

            // Split the samples into three segments by data time
            val resultHRArr1 = Collections.synchronizedList(ArrayList<ChartEntry>())
            val resultHRArr2 = Collections.synchronizedList(ArrayList<ChartEntry>())
            val resultHRArr3 = Collections.synchronizedList(ArrayList<ChartEntry>())
            // Each sample goes to the first matching branch, so a sample at exactly 15000 lands in
            // segment one and one at 30000 in segment two, and anything after 45000 is dropped.
            // Example: times 14000, 15000, 29000 and 46000 give two entries in segment one, one in
            // segment two and none in segment three, and the last sample is discarded.
            if (!hr.isNullOrEmpty()) {
                for (i in hr.indices) {
                    when {
                        hr[i].dataTime <= 15000 -> resultHRArr1.add(ChartEntry(hr[i].dataTime,
                            hr[i].dataValue))

                        hr[i].dataTime in 15000..30000 -> resultHRArr2.add(ChartEntry(hr[i].dataTime,
                            hr[i].dataValue))

                        hr[i].dataTime in 30000..45000 -> resultHRArr3.add(ChartEntry(hr[i].dataTime,
                            hr[i].dataValue))
                    }
                }
            }
            val resultPPGArr1 = Collections.synchronizedList(ArrayList<ChartEntry>())
            val resultPPGArr2 = Collections.synchronizedList(ArrayList<ChartEntry>())
            val resultPPGArr3 = Collections.synchronizedList(ArrayList<ChartEntry>())
            // All chart building sits inside this check, so heart-rate samples without any PPG
            // samples draw nothing. Each of the three passes walks the whole list and keeps only
            // the samples in its own range.
            if (!ppgs.isNullOrEmpty()) {
                // Iterating a synchronized list needs its own lock held, so other users of the
                // wrapper cannot change it mid-loop.
                synchronized(ppgs) {
                    for (i in ppgs.indices) {
                        if (ppgs[i].dataTime <= 15000) {
                            resultPPGArr1.add(ChartEntry(ppgs[i].dataTime,
                                ppgs[i].dataValue))
                        }
                    }
                    for (i in ppgs.indices) {
                        when (ppgs[i].dataTime) {
                            in 15000..30000 -> resultPPGArr2.add(ChartEntry(ppgs[i].dataTime,
                                ppgs[i].dataValue))
                        }
                    }
                    for (i in ppgs.indices) {
                        when (ppgs[i].dataTime) {
                            in 30000..45000 -> resultPPGArr3.add(ChartEntry(ppgs[i].dataTime,
                                ppgs[i].dataValue))
                        }
                    }
                }
                // The first chart gets entries only when both segment-one lists have data, but it
                // is added to the container whenever PPG samples exist, with 12 dp margins above
                // and below.
                synchronized(resultPPGArr1) {
                    if (resultHRArr1.isNotEmpty() && resultPPGArr1.isNotEmpty()) {
                        trendChartView1.mIndex = 0
                        trendChartView1.setChartEntries(resultHRArr1, resultPPGArr1)
                    }
                    // This handler may run off the main thread, while views must be added on it,
                    // so each chart is attached in its own main-thread coroutine.
                    launchOnMain {
                        val viewGroup = findViewById<ViewGroup>(IdRes.CHART_CONTAINER)
                        val layoutParams =
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.bottomMargin = ScreenUtils.dpToPx(viewGroup.context, 12f)
                        layoutParams.topMargin = ScreenUtils.dpToPx(viewGroup.context, 12f)
                        viewGroup.addView(trendChartView1, layoutParams)
                    }
                }

                // The second and third charts are filled and attached only when both of their
                // segment lists are non-empty; the second gets a 12 dp bottom margin.
                if (resultHRArr2.isNotEmpty() && resultPPGArr2.isNotEmpty()) {
                    trendChartView2.mIndex = 1
                    synchronized(resultPPGArr2) {
                        trendChartView2.setChartEntries(resultHRArr2, resultPPGArr2)
                    }
                    launchOnMain {
                        val viewGroup = findViewById<ViewGroup>(IdRes.CHART_CONTAINER)
                        val layoutParams =
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.bottomMargin = ScreenUtils.dpToPx(viewGroup.context, 12f)
                        viewGroup.addView(trendChartView2, layoutParams)
                    }
                }


                if (resultHRArr3.isNotEmpty() && resultPPGArr3.isNotEmpty()) {
                    trendChartView3.mIndex = 2
                    synchronized(resultPPGArr3) {
                        trendChartView3.setChartEntries(resultHRArr3, resultPPGArr3)
                    }
                    launchOnMain {
                        // No layout params are passed, so the container's defaults apply to the
                        // third chart.
                        findViewById<ViewGroup>(IdRes.CHART_CONTAINER).addView(trendChartView3)
                    }
                }
            }
        }
    }

    fun bindDataViews() {
        // The observer is bound to this activity's lifecycle and rewrites name, gender and age
        // each time the view model publishes a profile; a null profile leaves them unchanged.
        getViewModel().userProfile.observe(this) { userInfo: UserProfile? ->
            launchOnMain {
                AppLogger.logVerbose("queryUserInfoLiveData", "userInfo $userInfo")
                userInfo?.let {
                    mBinding.tvUserName.text = it.userName
                    // Any non-null gender other than "male" shows the female label, while "male"
                    // or a null gender shows the male label.
                    mBinding.tvGender.text = if (it.gender != null && !TextUtils.equals(it.gender,
                            "male")
                    ) getString(StringRes.GENDER_FEMALE) else getString(StringRes.GENDER_MALE)
                    mBinding.tvAge.text = it.getAge().toString()
                }
            }
        }

        val item = LatestItemHolder.latestItem
        // Read once without observation, so later changes to the holder do not reach these views.
        // A missing item shows status 0 and a blank average.
        val statue = item?.statue ?: 0
        val (title: String, desc: String, semColor: Int) = buildStatusTriple(statue)
        mBinding.tvStatus.text = title
        mBinding.tvStatusDesc.text = desc
        mBinding.tvStatus.setTextColor(semColor)
        mBinding.tvAvgHr.text = item?.avgHr?.toString() ?: ""
    }

    /**
     * Opens a fixed help page, whose query requests the Chinese locale, through openWebView.
     */
    private fun openHelpPage(view: View) {
        val url =
            "https://help.vendor.example/html/general/index.html?locale=zh_cn#/research_inform/HH_Inform"
        openWebView(url)
    }
}
