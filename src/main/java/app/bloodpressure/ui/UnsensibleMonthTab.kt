/*
 * Date pager tab at default position 2 whose pages are MonthBloodPressureDetailFragment. It
 * matches the month slot of UnsensibleBloodPressureFragment's tabs.
 */
package app.bloodpressure.ui

import app.base2.BaseFragment
import app.cybemex.DatePagerFragment

class UnsensibleMonthTab : DatePagerFragment() {

    override fun getDefaultPosition(): Int {
        return 2
    }

    override fun getPageFragmentClass(): Class<out BaseFragment> {
        return MonthBloodPressureDetailFragment::class.java
    }

    override fun getSid(): String {
        return "UnsensibleBloodPressureMonthFragment"
    }
}
