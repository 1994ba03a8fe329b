/*
 * Lets the user rate each long-sleep day of a health cycle on two five-level scales, sleep
 * satisfaction and energy/spirit, and saves the rating through the view model. onViewCreated reads
 * the requested day and builds the two check lists. initData then turns the cycle report's
 * long-sleep days into headers and picks one to show. showDate loads any stored rating for a day
 * from BelvaViaDao and mirrors it into both lists; the date picker calls it again when another day
 * is chosen. Each click in either list calls submitEvaluate, which saves only once both lists have
 * a selection, and onPause reports whether a rating exists.
 */
package sleep.research

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.sleep.adapter.CheckItemAdapter
import app.sleep.binding.SleepRecordBindingBase
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.DateUtils
import app.util2.DimenUtils
import app.util2.ToastUtil
import com.mi.fitness.data.export.data.aggregation.SleepHealthCycleReport
import com.mi.fitness.data.export.data.item.SleepEvaluate
import com.mi.sleep_research.viewmodel.SleepViewModel
import healthdata.query.BelvaViaDao
import belvavia.LayoutRes
import belvavia.StringRes
import ui.picker.ItemPickerSheet
import java.util.Locale

/**
 * 主要的功能:对睡眠时间段进行评价
 */
open class SleepEvaluateFragment : HiltViewModelFragment<SleepViewModel, SleepRecordBindingBase>() {
    /**
     * One header per long-sleep day, in report order; selectedIndex points into this list and is
     * read by the picker callback and by submitEvaluate.
     */
    private var evaluateHeaders: ArrayList<BelvaViaEvaluateHeader>? = null
    private var evaluateAdapter: CheckItemAdapter? = null
    private var spiritAdapter: CheckItemAdapter? = null
    private var selectedIndex: Int = 0
    /**
     * Created on first use by getPicker and reused on later clicks, so its selection callback is
     * set up only once.
     */
    private var pickerSheet: ItemPickerSheet? = null
    /**
     * Days from the report whose headers start with hasEvaluate false; when this is null, every
     * header starts unevaluated.
     */
    private var invalidTimeList: List<Long>? = null
    private var currentEvaluate: SleepEvaluate? = null
    private var timeParam: Long? = null
    /**
     * Set when a stored rating is shown or a new one is saved; onPause sends it as "1" or "0".
     */
    private var hasEvaluated = false
    /**
     * Start-of-day seconds of the requested day, or 0; initData prefers the header whose day
     * equals exactly this value.
     */
    private var initialTime: Long? = null

    companion object {
        private const val TAG = "BelvaViaSleepEvaluateFragment"
    }

    private fun onPickerClick(view: View) {
        // The header list is passed in on every open, so the picker always offers the headers
        // built by the latest initData.
        getPicker().setItems(evaluateHeaders)
        getPicker().show()
    }

    private fun getPicker(): ItemPickerSheet {
        if (pickerSheet == null) {
            pickerSheet = ItemPickerSheet(requireContext()).apply {
                // Picking a day moves selectedIndex first, so later clicks in either list save
                // against the new day, and then reloads that day's stored rating.
                onSelected = { index ->
                    selectedIndex = index
                    val evaluateHeader = evaluateHeaders?.get(selectedIndex)
                    showDate(evaluateHeader?.dateTimeMillis)
                }
            }
        }
        return pickerSheet!!
    }

    private fun showDate(seconds: Long?) {
        val belvaViaDao = getViewModel().getService(BelvaViaDao::class.java)
        // seconds must be non-null; a null date throws here before any text or selection changes.
        val sleepEvaluate = belvaViaDao.getSleepEvaluate(seconds!!)
        val text = DateUtils.format(seconds, "yyyy/M/d", Locale.getDefault())
        mBinding.headerText.text = text
        if (sleepEvaluate != null) {
            hasEvaluated = true
            // Stored values 1 to 5 sit at list positions 0 to 4, matching createEvaluateLines; for
            // example, a stored evaluate of 3 selects position 2, "一般".
            evaluateAdapter?.setSelectedPosition(sleepEvaluate.evaluate - 1)
            spiritAdapter?.setSelectedPosition(sleepEvaluate.spirit - 1)
        } else {
            // With no stored rating both lists are cleared, so a day never shows the previously
            // viewed day's choices.
            evaluateAdapter?.setSelectedPosition(-1)
            spiritAdapter?.setSelectedPosition(-1)
        }
    }

    override fun getCount(): Int = LayoutRes.sleep_research_fragment_sleep_evaluate

    /**
     * ## 作用: 提供睡眠评价头部(evaluateHeader)数据对象,用于管理用户睡眠评价的时间和评价内容 \
     * ## 主要职责: \
     * -  封装睡眠评价的基本结构,包括评价时间、是否已评价以及评价条目列表 \
     * -  为睡眠评价功能提供结构化数据支持,便于UI展示和交互 \
     * param dateTimeMillis 评价对应的时间点(秒级时间戳)
     * param hasEvaluate 标记该时间点是否已进行过评价
     * param sleepEvaluateList 睡眠质量评价条目列表
     * param sleepSpiritList 睡眠精神状态评价条目列表
     */
    data class BelvaViaEvaluateHeader(
        val dateTimeMillis: Long,
        var hasEvaluate: Boolean,
        val sleepEvaluateList: MutableList<BelvaViaEvaluateLine>,
        val sleepSpiritList: MutableList<BelvaViaEvaluateLine>
    ) {
    }

    /**
     * ## 作用: 提供睡眠评价数据的具体条目对象,包含评价名称、评价值和选中状态 \
     * ## 主要职责: \
     * -  封装单个睡眠评价条目的基本信息,包括名称、数值和选中状态 \
     * -  为睡眠评价功能提供结构化数据支持,便于在UI中展示和用户交互 \
     * param evaluateName 评价项的名称
     * param evaluateValue 评价项对应的数值
     * param isChecked 标记该评价项是否被选中
     */
    data class BelvaViaEvaluateLine(
        val evaluateName: String,
        val evaluateValue: Int,
        var isChecked: Boolean
    ) {
    }

    override fun onPause() {
        super.onPause()
        // Runs on each pause, so one visit to the page may send this event more than once.
        val starBean = OneTrackStatBean("c_pa_v3", "1548.0.0.0.44025")
        OneTrackApi.getOneTrack().trackStat(
            starBean,
            "name",
            "sleep_assessment_page",
            "assessment",
            if (hasEvaluated) "1" else "0"
        )
    }

    /**
     * 为二级列表设置间隙
     */
    class SpiritSpacingDecoration() : RecyclerView.ItemDecoration() {
        /**
         * Every item, including the first, gets the same 12dp top gap.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            parent.getChildAdapterPosition(view)
            outRect.top = DimenUtils.dpToPx(12)
        }
    }

    /**
     * 为列表设置间隙
     */
    class TopSpacingDecoration() : RecyclerView.ItemDecoration() {
        /**
         * Same 12dp top gap for every item of the first list.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            parent.getChildAdapterPosition(view)
            outRect.top = DimenUtils.dpToPx(12)

        }
    }

    /**
     * Each call builds new line objects, so headers and adapters never share isChecked flags;
     * values run from 1 (很满意) to 5 (很不满意) and equal position + 1.
     */
    private fun createEvaluateLines(): MutableList<BelvaViaEvaluateLine> {
        return mutableListOf(
            BelvaViaEvaluateLine("很满意", 1, false),
            BelvaViaEvaluateLine("满意", 2, false),
            BelvaViaEvaluateLine("一般", 3, false),
            BelvaViaEvaluateLine("不满意", 4, false),
            BelvaViaEvaluateLine("很不满意", 5, false),
        )
    }

    private fun initData() {
        // Throws if the view model has no cycle report.
        val currentSleepReport: SleepHealthCycleReport = getViewModel().getHealthCycleReport()!!
        this.invalidTimeList = currentSleepReport.invalidSleepEvaluateTimeList
        AppLogger.logInfo(TAG, "currentSleepReport->$currentSleepReport")
        AppLogger.logInfo(
            TAG,
            "lastSleepReport.invalidSleepEvaluateTimeList->${currentSleepReport.invalidSleepEvaluateTimeList}"
        )
        // A null day list is replaced in the report itself with an empty list, so the loop below
        // adds nothing and the empty-cycle branch runs.
        if (currentSleepReport.hasLongSleepDays == null) {
            currentSleepReport.hasLongSleepDays = emptyList<Long>()
        }
        val longSleepDays = currentSleepReport.hasLongSleepDays!!
        evaluateHeaders = arrayListOf<BelvaViaEvaluateHeader>()
        // Reset to -1 so a stale index from an earlier call cannot survive when no day matches
        // initialTime.
        selectedIndex = -1

        for ((index, longSleepDay) in longSleepDays.withIndex()) {
            // hasEvaluate is true only when invalidTimeList exists and lacks the day; for example,
            // list [B] with days [A, B] gives A true and B false, while a null list makes both
            // false.
            val otherEvaluateHeader = BelvaViaEvaluateHeader(
                dateTimeMillis = longSleepDay,
                hasEvaluate = !(invalidTimeList?.contains(longSleepDay) ?: true),
                sleepEvaluateList = createEvaluateLines(),
                sleepSpiritList = createEvaluateLines(),
            )
            if (initialTime != null && longSleepDay == initialTime) {
                selectedIndex = index
            }
            evaluateHeaders?.add(otherEvaluateHeader)
        }

        // A missing or non-positive time argument falls back to the current time in seconds; this
        // text shows at once and is replaced by showDate whenever any header exists.
        timeParam = arguments?.getLong("param_key_time_list")
        val param = if ((timeParam ?: 0L) > 0L) timeParam else System.currentTimeMillis() / 1000
        val timeInSeconds = param ?: 0L
        val formatDate = DateUtils.format(
            timeInSeconds,
            "yyyy/M/d",
            Locale.getDefault()
        )
        mBinding.headerText.text = formatDate

        // An index of -1 means "no match", so the view falls back to the first unevaluated day.
        if (selectedIndex < 0) {
            // indexOfFirst returns -1 when every day is already rated, hence the second check; for
            // example, days [A, B, C] with A and B rated give index 2, and all rated give 0.
            selectedIndex = evaluateHeaders?.indexOfFirst { !it.hasEvaluate } ?: 0
        }
        if (selectedIndex < 0) {
            selectedIndex = 0
        }

        val selectedOtherEvaluateHeader: Int? = selectedIndex
        // Day values are seconds, so they are multiplied by 1000 before formatting for the log.
        val allTimestamps: List<String> = longSleepDays.map { DateUtils.formatDateTime(it * 1000) }
        val otherEvaluateHeaders = evaluateHeaders
        val invalidTimestamps =
            invalidTimeList?.map { DateUtils.formatDateTime(it * 1000) }
        AppLogger.logInfo(
            TAG,
            "所选项索引: $selectedOtherEvaluateHeader" +
                    "周期内全部日期:->$allTimestamps" +
                    "可评价日期:$otherEvaluateHeaders" +
                    " 未评价时间:$invalidTimestamps"
        )
        // The non-empty check keeps get(selectedIndex) in range, because selectedIndex is then
        // between 0 and size - 1.
        if (otherEvaluateHeaders != null && otherEvaluateHeaders.isNotEmpty()) {
            val evaluateHeader = evaluateHeaders?.get(selectedIndex)
            showDate(evaluateHeader?.dateTimeMillis)
        } else {
            // 新周期,没有长睡眠数据,不需要显示评价页面
            ToastUtil.showShortToast("新周期内无长睡眠数据!")
            // Finishing waits 500 ms so the toast can be seen; if the fragment is detached by
            // then, activity is null and nothing finishes.
            Handler(Looper.getMainLooper()).postDelayed({ activity?.finish() }, 500)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong yields 0 when the key is absent and null only when there are no arguments; the
        // seconds value is turned into milliseconds, cut to the start of its day, then turned back
        // into seconds.
        val requiredLong = arguments?.getLong("param_key_time_list")
        initialTime =
            if (requiredLong != null) DateUtils.startOfDay(requiredLong * 1000) / 1000
            else 0L
        // Order matters: initialTime must be set before initData matches against it, and
        // setupLists must create the adapters before initData's showDate selects positions in
        // them.
        setupActionBar()
        setupLists()
        initData()
    }

    private fun setupActionBar() {
        setActionBarShown(true)
        setActionBarTitle(getString(StringRes.sleep_evaluate_title))
        setActionBarExpandState(1)
        setActionBarResizable(false)
    }

    private fun setupLists() {
        mBinding.footerText.visibility = View.GONE
        mBinding.listView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            evaluateAdapter = CheckItemAdapter(null).also { adapter = it }
            addItemDecoration(TopSpacingDecoration())
            // Selecting one scale tries to save right away, but submitEvaluate returns early until
            // the other scale also has a selection.
            evaluateAdapter?.setItemClickListener { position, item ->
                evaluateAdapter?.setSelectedPosition(position)
                submitEvaluate()
            }
            evaluateAdapter?.setItems(createEvaluateLines())
        }


        mBinding.secondListView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            spiritAdapter = CheckItemAdapter(null).also { adapter = it }
            addItemDecoration(SpiritSpacingDecoration())
            spiritAdapter?.setItemClickListener { position, item ->
                spiritAdapter?.setSelectedPosition(position)
                submitEvaluate()
            }
            spiritAdapter?.setItems(createEvaluateLines())
        }

        // Tapping the date header opens the day picker for the current headers.
        mBinding.headerContainer.setOnClickListener { onPickerClick(it) }
    }

    /**
     * 提交睡眠满意度和能量精神情况
     */
    private fun submitEvaluate() {
        // The day comes from the header at selectedIndex; 0L is used only when the header list is
        // null.
        val evaluateHeader = evaluateHeaders?.get(selectedIndex)
        val evaluateSelected = evaluateAdapter?.getSelectedItem()
        val spiritHeader = spiritAdapter?.getSelectedItem()
        if (evaluateSelected == null || spiritHeader == null) return

        currentEvaluate?.let { sleepEvaluate ->
            sleepEvaluate.evaluate = evaluateSelected.evaluateValue
            sleepEvaluate.spirit = spiritHeader.evaluateValue
        }
        val newEvaluate = SleepEvaluate(
            evaluateHeader?.dateTimeMillis ?: 0L,
            evaluateSelected.evaluateValue,
            spiritHeader.evaluateValue,
        )
        // Saves a single new record built from the two chosen values, then marks both the header
        // and the fragment as rated so the picker data and onPause reflect it.
        getViewModel().updateEvaluates(listOf(newEvaluate))
        evaluateHeader?.hasEvaluate = true
        hasEvaluated = true
        ToastUtil.showShortToast(getString(StringRes.sleep_evaluate_success))
    }
}
