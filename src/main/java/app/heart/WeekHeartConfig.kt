/*
 * Registers the pager page named WeekHeart at position 1, whose content fragment is
 * WeekHeartFragment2.
 */
package app.heart

import app.base2.BaseFragment
import app.calendar4.CalendarPagerFragment

class WeekHeartConfig : CalendarPagerFragment() {
    override val pageName: String
        get() = "WeekHeart"

    override val pagePosition: Int
        get() = 1

    override val pageFragmentClass: Class<BaseFragment>
        get() = WeekHeartFragment2::class.java as Class<BaseFragment>
}
