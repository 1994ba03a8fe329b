package app.heart

import app.base2.BaseFragment
import app.calendar4.CalendarPagerFragment

class WeekHeartConfig : CalendarPagerFragment() {
    override fun getSid(): String {
        return "WeekHeart"
    }

    override fun getPagePosition(): Int {
        // Pager index 1, between Day (0) and Month (2).
        return 1
    }

    override fun getPageFragmentClass(): Class<BaseFragment> {
        return WeekHeartFragment2::class.java as Class<BaseFragment>
    }
}
