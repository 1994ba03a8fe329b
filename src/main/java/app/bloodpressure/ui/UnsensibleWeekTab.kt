/*
 * Date pager tab at default position 1 whose pages are WeekBloodPressureDetailFragment. It matches
 * the week slot of UnsensibleBloodPressureFragment's tabs.
 */
package app.bloodpressure.ui

import app.base2.BaseFragment
import app.cybemex.DatePagerFragment

class UnsensibleWeekTab : DatePagerFragment() {

    override fun getDefaultPosition(): Int {
        return 1
    }

    override fun getPageFragmentClass(): Class<out BaseFragment> {
        return WeekBloodPressureDetailFragment::class.java
    }

    override fun getSid(): String {
        return "UnsensibleBloodPressureWeekFragment"
    }
}
