/*
 * Date pager whose pages are WeekBloodPressureFragment, with its own sid and default position 1;
 * the page class is cast unchecked to Class<BaseFragment>.
 */
package app.bloodpressure.ui

import app.base2.BaseFragment
import app.cybemex.DatePagerFragment

/**
 * 周血压数据
 */
class WeekBloodPressureTabInfo : DatePagerFragment() {

    @Suppress("UNCHECKED_CAST")
    override fun getPageFragmentClass(): Class<BaseFragment> =
        WeekBloodPressureFragment::class.java as Class<BaseFragment>

    override fun getSid(): String = "DynamicBloodPressureWeekFragment"

    override fun getDefaultPosition(): Int = 1

}
