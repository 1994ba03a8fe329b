/*
 * Date pager tab for daily sleep: it starts at position 0, supplies DaySleepFragment as its page
 * class and is named "DaySleep".
 */
package app.sleep

import app.base2.BaseFragment
import calendar.BaseDatePagerFragment

class DaySleepTab : BaseDatePagerFragment() {
    override fun getInitialPosition(): Int = 0

    override fun getFragmentClass(): Class<BaseFragment> =
        DaySleepFragment::class.java as Class<BaseFragment>

    override fun getWrapperName(): String = "DaySleep"
}
