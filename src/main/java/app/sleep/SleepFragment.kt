package app.sleep

import android.os.Bundle
import calendar.SleepBaseDetailChildFragment
import calendar.SleepBaseDetailParentFragment

/**
 * 睡眠呼吸暂停研究页：日、周、月三个标签，下方是支持的设备卡片。
 */
class SleepFragment : SleepBaseDetailParentFragment<SleepBaseDetailChildFragment>() {

    companion object {
        /**
         * Where the page was opened from; reported with the clicks on this page.
         */
        var trackSource: String = "sleep_card"
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // GuideActivity opens this page with is_from_guide set.
        trackSource = if (arguments?.getBoolean("is_from_guide", false) == true) "sleep_guide" else "sleep_card"
    }

    override fun getFragmentClass(position: Int): Class<*> {
        return when (position) {
            1 -> SleepWeekTab::class.java
            2 -> SleepMonthTab::class.java
            else -> DaySleepTab::class.java
        }
    }

    override fun getFragmentTag(position: Int): String {
        return when (position) {
            1 -> "SleepWeekTab"
            2 -> "SleepMonthTab"
            else -> "DaySleepTab"
        }
    }

    override fun getLayoutId(): Int = R.layout.hospital_sleep_details_content

    override fun getPageSource(): String = trackSource

    // SleepTitleProvider gives the sleep apnea title for this data type.
    override fun getDefaultDataType(): Int = HOSPITAL_SLEEP_TAB_POSITION
}
