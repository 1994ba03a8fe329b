/*
 * Registers the pager page named MonthHeart at position 2, whose content fragment is
 * YearHeartPage.
 */
package app.heart

import app.base2.BaseFragment
import app.calendar4.CalendarPagerFragment

class MonthHeartConfig :  CalendarPagerFragment() {
    override val pageName: String
        get() = "MonthHeart"

    override val pagePosition: Int
        get() = 2

    override val pageFragmentClass: Class<BaseFragment>
        get() = YearHeartPage::class.java as Class<BaseFragment>
}
