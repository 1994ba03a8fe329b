package sleep.tabs

import app.base2.BaseFragment
import app.log.AppLogger
import calendar2.CalendarPagerFragment
import sleep.research.DaySleepFragment

class DaySleepTab : CalendarPagerFragment() {

  override fun getSid(): String = "DaySleep"

  /**
   * Unchecked cast to fit the Class<BaseFragment> signature; logs on every call.
   */
  override fun getPageClass(): Class<BaseFragment> {
    AppLogger.logVerbose("DaySleepFragment", "getItemChildFragmentClass")
    return DaySleepFragment::class.java as Class<BaseFragment> }

  /**
   * Day tab is position 0; week and month tabs use 1 and 2.
   */
  override fun getInitialPosition(): Int = 0
}
