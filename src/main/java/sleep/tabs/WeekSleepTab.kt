/*
 * Configures a CalendarPagerFragment with the id "SleepWeek", WeekMonthFragment as its page class
 * and an initial position of 1.
 */
package sleep.tabs

import app.base2.BaseFragment
import calendar2.CalendarPagerFragment
import sleep.research.WeekMonthFragment

class WeekSleepTab : CalendarPagerFragment() {

  override fun getSid(): String = "SleepWeek"

  /**
   * Unchecked cast to fit the Class<BaseFragment> signature.
   */
  override fun getPageClass(): Class<BaseFragment> = WeekMonthFragment::class.java as Class<BaseFragment>

  override fun getInitialPosition(): Int = 1
}
