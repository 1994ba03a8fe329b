package app.heart

import app.base2.BaseFragment
import app.calendar4.CalendarPagerFragment

class MonthHeartConfig :  CalendarPagerFragment() {
    override fun getSid(): String {
        return "MonthHeart"
    }

    override fun getPagePosition(): Int {
        // Pager index 2, after Day (0) and Week (1).
        return 2
    }

    override fun getPageFragmentClass(): Class<BaseFragment> {
        return YearHeartPage::class.java as Class<BaseFragment>
    }
}
