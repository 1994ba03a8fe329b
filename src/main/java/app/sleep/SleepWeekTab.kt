/*
 * Date pager tab for weekly sleep: it starts at position 1, supplies SleepWeekItemFragment as its
 * page class and is named "SleepWeek".
 */
package app.sleep

import app.base2.BaseFragment
import calendar.BaseDatePagerFragment

class SleepWeekTab : BaseDatePagerFragment() {
    override fun getInitialPosition(): Int = 1

    override fun getFragmentClass(): Class<BaseFragment> =
        SleepWeekItemFragment::class.java as Class<BaseFragment>

    override fun getWrapperName(): String = "SleepWeek"

}
