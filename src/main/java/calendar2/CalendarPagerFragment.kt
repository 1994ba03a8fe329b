/*
 * Lays out dated pages in a ViewPager2 for one axis mode (day, week or month), chosen by the
 * inherited position property. The last page, pageSize - 1, is always the current period, and each
 * step to the left goes one unit further back. When a page is selected, currentDate, the
 * "local_date" argument and dateListener are updated. A date-change broadcast and each onVisible
 * call move the pager back onto currentDate, because today is read from the clock and every page's
 * date shifts when the day rolls over. The view must exist and currentDate must be non-null before
 * setupPager runs.
 */
package calendar2

import app.log.AppLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base2.BaseFragment
import app.ui.binding2.ViewPagerBinding
import app.util2.BroadcastUtils
import app.util2.DateUtils
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Weeks
import kotlin.math.abs

abstract class CalendarPagerFragment : BaseDateFragment() {

    /**
     * Assigned in onCreateView. setupPager and refreshPagerPosition use it afterwards, so neither
     * may run before the view is inflated.
     */
    private lateinit var viewPager: ViewPager2
    private var originPageOffset: Int = 0

    /**
     * Undoes the registration made in onViewCreated, using the context that is still reachable at
     * this point.
     */
    override fun onDetach() {
        super.onDetach()
        context?.let { context ->
            BroadcastUtils.unregisterReceiver(context, this.dateChangeReceiver)
        }
    }

    /**
     * Reacts only to ACTION_DATE_CHANGED. When the date rolls over, the same calendar date moves
     * one page further from the end, so the pager has to be repositioned.
     */
    private val dateChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_DATE_CHANGED) {
                this@CalendarPagerFragment.onDateChanged()
            }
        }
    }

    private fun onDateChanged() {
        AppLogger.logVerbose(logTag, "onReceiveDateChange ${currentDate} today:${getToday()}")
        refreshPagerPosition()
    }

    /**
     * Snaps currentDate to the unit start that pagerOffsetOf compares against, then selects that
     * page without animation. Example in day mode with pageSize 7000: a currentDate 3 days ago
     * gives an offset of -3 and page 6996. If currentDate is null, nothing happens.
     */
    private fun refreshPagerPosition() {
        currentDate?.let { currentDate ->
            val logicDate: LocalDate = when (position) {
                1 -> {
                    DateUtils.getWeekMonday(currentDate)
                }

                2 -> {
                    DateUtils.firstDayOfMonth(currentDate)
                }

                else -> {
                    currentDate
                }
            }
            val viewPagerOffset = logicDate.pagerOffsetOf()
            // This local position is the page index and shadows the axis-mode property. The log
            // line reads the mode through this.position.
            val position = pageSize - 1 - abs(viewPagerOffset)
            AppLogger.logVerbose(logTag, "Wrapper ${getSid()}-refreshPagerPosition-${logicDate}-xAxisPosition-${this.position}-viewPagerOffset-${viewPagerOffset}-pagerOffset-${position}")
            this.viewPager.setCurrentItem(position, false)
        }
    }

    abstract fun getSid(): String?

    private fun computeOriginOffset(originFrom: Int?, position: Int, localDate: LocalDate): Int {
        if (originFrom == 0 || originFrom == null) {
            return 0
        } else {
            val startOfMonth = localDate
            val endOfMonth = localDate.plusMonths(1).minusDays(1)
            val daysBetweenStartAndEnd = Days.daysBetween(startOfMonth, endOfMonth).days
            val today = position
            val todayOffset = pageSize - 1 - today
            when (originFrom) {
                1 -> {
                    return if (todayOffset > 6) {
                        6
                    } else {
                        todayOffset
                    }
                }
                2 -> {
                    return if (todayOffset > daysBetweenStartAndEnd) {
                        daysBetweenStartAndEnd
                    } else {
                        return todayOffset
                    }
                }
                else -> return 0
            }
        }
    }

    abstract fun getPageClass(): Class<BaseFragment>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewPagerBinding.inflate(inflater, container, false)
        this.viewPager = binding.viewPager
        return binding.root
    }

    /**
     * Turns an adapter position into an "offset" argument for each page. The last page gets offset
     * 0 and the first gets pageSize - 1, with prePosition subtracted from both.
     */
    private class DatePagerAdapter(
            fa: Fragment,
            private val pageClass: Class<BaseFragment>?,
            private val pageSize: Int,
            private val sid: String?,
            private val prePosition: Int?
    ) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = pageSize

        override fun createFragment(position: Int): Fragment {
            // Builds the page by reflection, so the class from getPageClass needs a public
            // no-argument constructor.
            val fragment = pageClass?.newInstance() as BaseFragment
            val args = Bundle()
            val result = pageSize - 1 - position
            // A null prePosition counts as 0. Example: position pageSize - 4 with prePosition 1
            // gives 3 - 1 = 2.
            val data = result - (prePosition ?: 0)
            args.putInt("offset", data)
            args.putString("sid", sid)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The callback is registered before setCurrentItem, so the first selection also passes through
     * onPageSelected. The !! throws if currentDate has not been set by the time the view is
     * created.
     */
    private fun setupPager() {
        val adapter = DatePagerAdapter(this, this.getPageClass(), this.pageSize, this.deviceId, this.originPageOffset)
        this.viewPager.adapter = adapter
        this.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                AppLogger.logVerbose(this@CalendarPagerFragment.logTag, "${this@CalendarPagerFragment.getSid()}-onPageSelected:$position CCC 222 ")
                // Maps the selected page back to a date with dateAt. The result is also saved into
                // the fragment's arguments under "local_date".
                this@CalendarPagerFragment.currentDate = this@CalendarPagerFragment.dateAt(position)
                arguments?.putSerializable("local_date", this@CalendarPagerFragment.currentDate)
                this@CalendarPagerFragment.dateListener?.onDateChanged(this@CalendarPagerFragment.currentDate)
            }
        })
        val currentDate = this.currentDate!!
        val offset = currentDate.pagerOffsetOf()
        val targetOffset = pageSize - 1 - abs(offset)
        this.viewPager.setCurrentItem(targetOffset, false)
        AppLogger.logVerbose(this.logTag, "${this.getSid()}-onPageSelected:0 CCC 111 ")
        arguments?.putSerializable("local_date", this.currentDate)
        this.dateListener?.onDateChanged(this.currentDate)
    }

    /**
     * setupPager runs here because it needs the inflated viewPager. The receiver is registered
     * afterwards, so a broadcast can't reach refreshPagerPosition before the pager exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        setupPager()
        BroadcastUtils.registerReceiver(
                requireContext(),
                this.dateChangeReceiver,
                IntentFilter().apply {
                    addAction(Intent.ACTION_DATE_CHANGED)
                }
        )
    }

    /**
     * Today is recomputed on every call, so this realigns the pager whenever the fragment is shown
     * again.
     */
    override fun onVisible() {
        super.onVisible()
        this.refreshPagerPosition()
    }

    /**
     * Inverse of pagerOffsetOf: page pageSize - 1 - n lies n units before today. Day mode returns
     * that day. Week mode returns the date six days after getWeekMonday of that week. Month mode
     * returns firstDayOfMonth. Example in day mode: page pageSize - 3 is today minus 2 days.
     */
    private fun dateAt(position: Int): LocalDate = when (this.position) {
        0 -> {
            this.getToday().minusDays(pageSize - 1 - position)
        }
        1 -> {
            DateUtils.getWeekMonday(this.getToday().minusWeeks(pageSize - 1 - position)).plusDays(6)
        }
        2 -> {
            DateUtils.firstDayOfMonth(this.getToday().minusMonths(pageSize - 1 - position))
        }
        else -> {
            getToday()
        }
    }

    /**
     * Signed number of whole units from the current period to this date, which is negative for
     * past dates. Weeks and months are normalized with getWeekMonday or firstDayOfMonth first.
     * Example in month mode: a date in March while today is in May gives -2.
     */
    private fun LocalDate.pagerOffsetOf(): Int = when (position) {
        1 -> {
            Weeks.weeksBetween(DateUtils.getWeekMonday(getToday()), DateUtils.getWeekMonday(this)).weeks
        }
        2 -> {
            Months.monthsBetween(DateUtils.firstDayOfMonth(getToday()), DateUtils.firstDayOfMonth(this)).months
        }
        else -> {
            Days.daysBetween(getToday(), this).days
        }
    }

    /**
     * Joda's LocalDate.now uses the default time zone and is evaluated on each call, not cached.
     */
    private fun getToday(): LocalDate = LocalDate.now()

    // Number of pages for the day, week and month axis modes
    private val pageSize: Int
        get() = when (position) {
            0 -> {
                7000
            }
            1 -> {
                960
            }
            2 -> {
                240
            }
            else -> {
                0
            }
        }

    companion object
}
