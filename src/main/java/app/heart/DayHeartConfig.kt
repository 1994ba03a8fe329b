/*
 * Registers the pager page named DayHeart at position 0, whose content fragment is
 * DayHeartItemFragment.
 */
package app.heart

import app.base2.BaseFragment
import app.calendar4.CalendarPagerFragment

class DayHeartConfig : CalendarPagerFragment() {
    override val pageName: String
        get() = "DayHeart"

    override val pagePosition: Int
        get() = 0

    override val pageFragmentClass: Class<BaseFragment>
        get() = DayHeartItemFragment::class.java as Class<BaseFragment>
}
