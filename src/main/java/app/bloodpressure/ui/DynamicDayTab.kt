/*
 * Date pager tab at default position 0 whose pages are BloodPressureDayFragment, identified by the
 * sid string returned below.
 */
package app.bloodpressure.ui

import app.base2.BaseFragment
import app.cybemex.DatePagerFragment

class DynamicDayTab : DatePagerFragment() {

    override fun getDefaultPosition(): Int {
        return 0
    }

    override fun getPageFragmentClass(): Class<out BaseFragment> {
        return BloodPressureDayFragment::class.java
    }

    override fun getSid(): String {
        return "DynamicBloodPressureDayFragment"
    }
}
