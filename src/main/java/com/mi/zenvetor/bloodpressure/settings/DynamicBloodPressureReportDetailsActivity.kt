/*
 * Shows one dynamic blood pressure schedule passed in the launching intent: a title with its time
 * range, awake, sleep and result cards, a two-line chart, an analysis text and the devices a
 * research project supports. onCreate reads the schedule and binds the view model's report
 * LiveData to the cards, chart and text; without a schedule the screen closes at once. While
 * started, the activity registers a service connection whose callback stores the product list and
 * then fetches projects. ProjectResultCallback writes the matching project back and calls
 * updateSupportedDevices on the main thread. The settings icon opens a popup menu leading to the
 * report and record screens.
 */
package com.mi.zenvetor.bloodpressure.settings

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base2.BaseBindingActivity
import app.databinding.DynamicReportFragmentBinding
import app.log.AppLogger
import androidx.appcompat.widget.PopupMenu as MenuPopup
import app.process.launchOnDefault
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo
import app.provider.ProviderBase
import app.remote.ServiceConnector
import device.research.instance
import app.res.BindingVariables
import app.res.ColorIds
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.MenuRes
import app.res.StringRes
import app.res.StyleRes
import app.res.ViewIds
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.DateUtils
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.fitness.data.export.data.item.DynamicScheduleItem
import com.mi.zenvetor.bloodpressure.activity.DynamicBloodpressureRecordActivity
import com.mi.zenvetor.bloodpressure.activity.DynamicBloodpressureReportActivity
import com.mi.zenvetor.bloodpressure.view.BloodPressureDoubleLineChartView
import com.mi.zenvetor.bloodpressure.view.BloodPressureDynamicCardView
import com.mi.research.project.http.bean.Project
import fitness.service.HealthService
import project.join.ProjectJoinManager

/**
 * deviceList and project are filled by separate asynchronous callbacks, and both must be present
 * before the supported devices view is filled.
 */
class DynamicBloodPressureReportDetailsActivity: BaseBindingActivity<DynamicReportViewModel, DynamicReportFragmentBinding>() {

    /**
     * The product list is stored before the project fetch starts, so it is in place when the
     * project result reaches updateSupportedDevices.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            deviceList = ProviderBase.instance.getProductList(null)
            loadBloodPressureProject()
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }


    /**
     * Read once in onCreate; initViews and initChart run only when it is non-null, which is why
     * they use !!.
     */
    var schedule: DynamicBloodPressureSchedule? = null

    private lateinit var lineChartView: BloodPressureDoubleLineChartView

    /**
     * Internal so ProjectResultCallback can assign it from the fetch result.
     */
    internal var project: Project? = null

    private var deviceList: List<ProductInfo>? = null

    override fun getCount(): Int = LayoutRes.activity_dynamic_report_details

    override fun getLayoutId(): Int = BindingVariables.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra casts to null, which takes the finish branch below without building any
        // views.
        schedule = intent?.getSerializableExtra("dynamic_bloodpressure_report_details_schedule") as DynamicBloodPressureSchedule?
        schedule?.let {
            initViews()
            initChart()
        } ?: run {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        val singleton = ServiceConnector.Companion
        // The health service is initialised only when the connector is not connected yet. The
        // connection is added either way and removed in onStop, so each start can load products
        // and the project again.
        if (!singleton.instance.isConnected()) {
            HealthService.getInstance().init(this)
        }
        singleton.instance.addConnection(
            this.serviceConnection
        )
    }

    override fun onStop() {
        super.onStop()
        ServiceConnector.Companion.instance.removeConnection(
            this.serviceConnection
        )
    }

    private fun initViews() {
        setTitle(StringRes.dynamic_report_details_title)
        setActionBarExpandState(0)
        setActionBarResizable(false)
        window.statusBarColor = getColor(ColorIds.status_bar)
        getActionBarTextView()?.let {
            it.setTextAppearance(StyleRes.ActionBarTitle)
            it.setTextColor(getColor(ColorIds.title_text))
        }
        // Each time is multiplied by 1000 before formatting; the title reads start date and time,
        // a dash, then end date and time.
        val startTs = schedule!!.startTime
        val endTs = schedule!!.endTime
        val title = String.format(
            "%s %s - %s %s",
            DateUtils.formatDate(startTs * 1000), DateUtils.formatTime(startTs * 1000),
            DateUtils.formatDate(endTs * 1000), DateUtils.formatTime(endTs * 1000)
        )
        setActionBarTitle(title)
        // The settings icon at the end of the action bar is the only way into the popup menu.
        setActionBarEndView(ImageView(this).apply {
            setImageResource(DrawableRes.ic_settings)
            setOnClickListener { onSettingsClick(it) }
        })
    }

    private fun onSettingsClick(view: View) {
        // Records a click stat for the settings icon before opening the menu anchored to it.
        OneTrackApi.getOneTrack()
            .trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44120"),
                "name", "settings_click", "research_name", "blood_pressure")
        showPopupMenu(view)
    }

    private fun initChart() {
        // Must be set before bindReport, because the report observer draws on lineChartView.
        lineChartView = mBinding.lineChart
        bindReport(schedule!!)
    }

    fun loadBloodPressureProject() {
        // The fetch runs on the default dispatcher. Success goes to ProjectResultCallback. An
        // ApiException goes to NoOpCallback, which drops it, so the supported devices view keeps
        // its current state.
        launchOnDefault {
            ProjectJoinManager.getInstanceLazy()
                .fetchProject(1, 50, ProjectResultCallback(this@DynamicBloodPressureReportDetailsActivity), NoOpCallback)
        }
    }


    internal fun updateSupportedDevices() {
        val mDeviceList = deviceList
        val mProject = project
        // Hidden when the project is still missing or the product list is null or empty.
        if (mDeviceList.isNullOrEmpty() || mProject == null) {
            mBinding.supportedDevicesView.visibility = View.GONE
        } else {
            mBinding.supportedDevicesView.updateDevices(
                mProject.latestSupportModule,
                mProject.deviceModulesList,
                mDeviceList
            )
        }
    }


    private fun bindReport(report: DynamicBloodPressureSchedule) {
        // A null report is skipped entirely, leaving every view as it was.
        getViewModel().loadReport(report).observe(this) { dynamicBloodPressureReport ->
            if (dynamicBloodPressureReport != null) {
                // Only schedule status 1 or 2 shows the result card, the container and the
                // analysis text. Any other status hides the card and the container. The awake and
                // sleep cards and the chart are bound below in every case.
                if ((dynamicBloodPressureReport.schedule?.status == 1) || (dynamicBloodPressureReport.schedule?.status == 2)) {
                    mBinding.dynamicCardRight.bindSchedule(dynamicBloodPressureReport.schedule?.resultItem, BloodPressureDynamicCardView.CardType.RESULT_TYPE)
                    mBinding.dynamicCardRight.visibility = View.VISIBLE
                    mBinding.container.visibility = View.VISIBLE
                    // Missing pressures print as --, so a morning high of 128 with no low gives
                    // 128/--.
                    val bpMorningString = String.format("%s/%s", dynamicBloodPressureReport.schedule?.awakeItem?.scheduleHighPressure?:"--", dynamicBloodPressureReport.schedule?.awakeItem?.scheduleLowPressure?:"--")
                    val bpEveningString = String.format("%s/%s", dynamicBloodPressureReport.schedule?.sleepItem?.scheduleHighPressure?:"--", dynamicBloodPressureReport.schedule?.sleepItem?.scheduleLowPressure?: "--")

                    // The status needs both items; if either is null the text falls back to the no
                    // data string.
                    if (dynamicBloodPressureReport.schedule?.awakeItem != null && dynamicBloodPressureReport.schedule?.sleepItem != null) {
                        val monitorResults = calculateResultStatus(dynamicBloodPressureReport.schedule?.awakeItem!!, dynamicBloodPressureReport.schedule?.sleepItem!!)
                        // A period counts as valid when either pressure is non-zero, with null
                        // read as 0. Example: awake 0/0 and sleep 118/68 give dataValid 5.
                        val isMorningDataValid = (dynamicBloodPressureReport.schedule?.awakeItem?.scheduleHighPressure?:0) != 0 || (dynamicBloodPressureReport.schedule?.awakeItem?.scheduleLowPressure?: 0) != 0
                        val isEveningDataValid = (dynamicBloodPressureReport.schedule?.sleepItem?.scheduleHighPressure?:0) != 0 || (dynamicBloodPressureReport.schedule?.sleepItem?.scheduleLowPressure?: 0) != 0

                        val dataValid = when {
                            !isMorningDataValid && !isEveningDataValid -> 4 // 都无效
                            !isMorningDataValid -> 5 // 晨起无效
                            !isEveningDataValid -> 6 // 睡眠无效
                            else -> 7 // 都有效
                        }
                        AppLogger.logVerbose("dynamicAnalysisContent", "resultStatus $monitorResults, dataValid $dataValid, bpEveningString $bpEveningString, bpMorningString $bpMorningString")
                        val dynamicAnalysisContent = buildAnalysisText(monitorResults, dataValid, bpMorningString, bpEveningString)
                        mBinding.titleText.text = dynamicAnalysisContent
                    } else {
                        mBinding.titleText.text = getString(StringRes.dynamic_result_no_data)
                    }

                } else {
                    mBinding.dynamicCardRight.visibility = View.GONE
                    mBinding.container.visibility = View.GONE
                }

                mBinding.dynamicCardView.bindSchedule(dynamicBloodPressureReport.schedule?.awakeItem, BloodPressureDynamicCardView.CardType.AWAKE_TYPE)
                mBinding.dynamicCardBottom.bindSchedule(dynamicBloodPressureReport.schedule?.sleepItem, BloodPressureDynamicCardView.CardType.SLEEP_TYPE)
                lineChartView.bindDynamicReport(dynamicBloodPressureReport)
            }
        }
    }


    /**
     * 判断监测结果：0 晨起和睡眠都正常，1 仅睡眠不正常，2 仅晨起不正常，3 都不正常
     */
    private fun calculateResultStatus(morningData: DynamicScheduleItem, sleepData: DynamicScheduleItem): Int {
        // 根据血压值判断结果状态
        // 晨起低压不超过85且高压不超过135为正常，睡眠低压不超过70且高压不超过120为正常
        val morningNormal = (morningData.scheduleLowPressure?:0) <= 85 && (morningData.scheduleHighPressure?:0) <= 135
        // Missing values count as 0 and therefore as normal. Example: morning 130/80 is normal;
        // sleep 125/65 fails because 125 is over 120, giving status 1.
        val sleepNormal = (sleepData.scheduleLowPressure?:0) <= 70 && (sleepData.scheduleHighPressure?: 0) <= 120
        // Branch order matters: the third branch is reached only when morning is normal and sleep
        // is not.
        return when {
            morningNormal && sleepNormal -> 0 // 都正常
            !morningNormal && sleepNormal -> 2 // 晨起不正常
            morningNormal -> 1 // 睡眠不正常
            else -> 3 // 都不正常
        }

    }

    /**
     * 构建动态血压分析文本
     */
    private fun buildAnalysisText(
        status: Int,
        dataValid: Int,
        bpMorningString: String,
        bpEveningString: String
    ): String {
        // When both periods are empty, the no data text wins over any status.
        if (dataValid == 4) {
            return getString(StringRes.dynamic_result_no_data)
        }
        // An abnormal period always has a non-zero pressure and is therefore valid. Status 1 only
        // meets dataValid 5 or 7, status 2 only 6 or 7, and status 3 only 7. Where two strings are
        // passed, evening comes before morning.
        return when (status) {
            0 -> { // 都正常
                when (dataValid) {
                    5 -> getString(StringRes.dynamic_result_normal_sleep_only, bpEveningString) // 晨起无效，睡眠有效
                    6 -> getString(StringRes.dynamic_result_normal_awake_only, bpMorningString) // 睡眠无效，晨起有效
                    7 -> getString(StringRes.dynamic_result_normal_both, bpEveningString, bpMorningString) // 都有效
                    else -> getString(StringRes.dynamic_result_no_data) // 默认显示无数据内容
                }
            }
            1 -> { // 睡眠不正常
                when (dataValid) {
                    5 -> getString(StringRes.dynamic_result_sleep_abnormal_partial, bpEveningString)
                    7 -> getString(StringRes.dynamic_result_sleep_abnormal_both, bpEveningString, bpMorningString)
                    else -> getString(StringRes.dynamic_result_no_data)
                }
            }
            2 -> { // 晨起不正常
                when (dataValid) {
                    6 -> getString(StringRes.dynamic_result_awake_abnormal_partial, bpMorningString)
                    7 -> getString(StringRes.dynamic_result_awake_abnormal_both, bpEveningString, bpMorningString)
                    else -> getString(StringRes.dynamic_result_no_data) // 默认显示无数据内容
                }
            }

            3 -> { // 都不正常
                getString(StringRes.dynamic_result_both_abnormal, bpEveningString, bpMorningString)
            }
            else -> { // 默认显示无数据内容
                getString(StringRes.dynamic_result_no_data)
            }
        }

    }

    /**
     * Null when there is no action bar container, in which case initViews leaves the title style
     * unchanged.
     */
    private fun getActionBarTextView(): TextView? = getActionBarContainer()?.H(0) as TextView?

    private fun showPopupMenu(anchor: View) {
        // The menu is rebuilt on every settings click and anchored to the clicked icon.
        val menu = MenuPopup(this, anchor)
        menu.inflate(MenuRes.menu_dynamic_report_details)
        menu.setOnMenuItemClickListener { menuItem -> onMenuItemClick(menuItem) }
        menu.show()
    }

    private fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            ViewIds.menu_common_details -> {
                startActivity(Intent(this, DynamicBloodpressureReportActivity::class.java))
            }
            ViewIds.menu_device_record_details -> {
                startActivity(Intent(this, DynamicBloodpressureRecordActivity::class.java))
            }
        }
        // Every item is reported as handled, including ids that neither branch matches.
        return true
    }

}
