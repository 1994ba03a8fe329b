/*
 * Configures a CalendarPagerFragment with the id "SleepMonth", MonthFragment as its page class and
 * an initial position of 2.
 */
package sleep.tabs

import app.base2.BaseFragment
import calendar2.CalendarPagerFragment
import sleep.research.MonthFragment

class MonthSleepTab : CalendarPagerFragment() {

  override fun getSid(): String = "SleepMonth"

  /**
   * Unchecked cast to fit the Class<BaseFragment> signature.
   */
  override fun getPageClass(): Class<BaseFragment> = MonthFragment::class.java as Class<BaseFragment>

  override fun getInitialPosition(): Int = 2
}
