/*
 * Date pager tab for monthly sleep: it starts at position 2, supplies SleepMonthFragment as its
 * page class and is named "SleepMonth".
 */
package app.sleep

import app.base2.BaseFragment
import calendar.BaseDatePagerFragment

class SleepMonthTab : BaseDatePagerFragment() {
    override fun getInitialPosition(): Int = 2

    override fun getFragmentClass(): Class<BaseFragment> =
        SleepMonthFragment::class.java as Class<BaseFragment>

    override fun getWrapperName(): String = "SleepMonth"

}
