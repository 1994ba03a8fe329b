/*
 * Date pager tab at default position 0 whose pages are DailyBloodPressureFragment. It matches the
 * day slot of UnsensibleBloodPressureFragment's tabs.
 */
package app.bloodpressure.ui

import app.base2.BaseFragment
import app.cybemex.DatePagerFragment

class UnsensibleDayTab : DatePagerFragment() {

    override fun getDefaultPosition(): Int {
        return 0
    }

    override fun getPageFragmentClass(): Class<out BaseFragment> {
        return DailyBloodPressureFragment::class.java
    }

    override fun getSid(): String {
        return "UnsensibleBloodPressureDayFragment"
    }
}
