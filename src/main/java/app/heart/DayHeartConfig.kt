package app.heart

import app.base2.BaseFragment
import app.calendar4.CalendarPagerFragment

class DayHeartConfig : CalendarPagerFragment() {
    override fun getSid(): String {
        return "DayHeart"
    }

    /**
     * Pager index 0; Week uses 1 and Month uses 2.
     */
    override fun getPagePosition(): Int {
        return 0
    }

    override fun getPageFragmentClass(): Class<BaseFragment> {
        return DayHeartItemFragment::class.java as Class<BaseFragment>
    }
}
