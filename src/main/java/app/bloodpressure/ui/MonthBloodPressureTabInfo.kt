/*
 * Date pager whose pages are MonthBloodPressureFragment, with its own sid and default position 2;
 * the page class is cast unchecked.
 */
package app.bloodpressure.ui

import app.base2.BaseFragment
import app.cybemex.DatePagerFragment

class MonthBloodPressureTabInfo : DatePagerFragment() {
    @Suppress("UNCHECKED_CAST")
    override fun getPageFragmentClass(): Class<BaseFragment> =
        MonthBloodPressureFragment::class.java as Class<BaseFragment>

    override fun getSid(): String = "DynamicBloodPressureMonthFragment"

    override fun getDefaultPosition(): Int = 2

}
