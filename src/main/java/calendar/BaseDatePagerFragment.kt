/*
 * Hosts a horizontal ViewPager2 of date pages whose granularity follows the inherited position:
 * days for 0, weeks for 1 and months for 2, with the last page standing for the current period.
 * From onViewCreated, setupPager installs an adapter that gives each page a period offset, then
 * jumps to the page of currentSelectDate. Page swipes write the chosen date back to
 * currentSelectDate, the arguments bundle and the listener. A date-change receiver, live from
 * onViewCreated until onDestroyView, and onVisible both re-align the pager as today moves.
 */
package calendar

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
import app.log.AppLogger
import app.ui.binding2.ViewPagerBinding
import app.util2.BroadcastUtils
import app.util2.DateUtils
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Weeks
import kotlin.math.abs

abstract class BaseDatePagerFragment : SleepBaseDetailChildFragment() {
    lateinit var viewPager: ViewPager2
    private var extraOffset: Int = 0

    /**
     * Midnight rollover shifts which page counts as today, so the pager position is recomputed
     * from the kept selected date.
     */
    private val dateChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_DATE_CHANGED) {
                onDateChanged()
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Recomputes the page from currentSelectDate each time the fragment is shown.
        refreshPagerPosition()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated and is skipped when the fragment has no
        // context.
        context?.let { BroadcastUtils.unregisterReceiver(it, dateChangeReceiver) }
    }

    private fun getToday(): LocalDate = LocalDate.now()

    /**
     * Page counts per mode: 7000 days, 960 weeks, 240 months; any other mode yields an empty
     * pager.
     */
    fun getPageSize(): Int {
        return when (position) {
            0 -> 7000
            1 -> 960
            2 -> 240
            else -> 0
        }
    }

    /**
     * Counts back from the last page. With 240 month pages, page 239 maps to the first of this
     * month and page 237 to the first of the month two before. Week pages return the start given
     * by DateUtils.getWeekMonday plus six days, and unknown modes return today.
     */
    fun getDateForPosition(position: Int): LocalDate {
        val pageSize = getPageSize()
        return when (this.position - 0) {
            0 -> getToday().minusDays(pageSize - 1 - position)
            1 -> DateUtils.getWeekMonday(getToday().minusWeeks(pageSize - 1 - position)).plusDays(6)
            2 -> DateUtils.firstDayOfMonth(getToday().minusMonths(pageSize - 1 - position))
            else -> getToday()
        }
    }

    /**
     * Signed distance in periods from today to date, negative for past dates. Week and month modes
     * compare normalized period starts, so any day inside the current week or month gives 0.
     */
    private fun getOffsetFromToday(date: LocalDate): Int {
        return when (position - 0) {
            0 -> Days.daysBetween(getToday(), date).days
            1 -> Weeks.weeksBetween(
                DateUtils.getWeekMonday(getToday()),
                DateUtils.getWeekMonday(date)
            ).weeks

            2 -> Months.monthsBetween(
                DateUtils.firstDayOfMonth(getToday()),
                DateUtils.firstDayOfMonth(date)
            ).months

            else -> Days.daysBetween(getToday(), date).days
        }
    }

    // Extra pager shift for the given origin, capped to the week or month length.
    private fun computeOriginOffset(
        fragmentPosition: Int?,
        pagerOffset: Int,
        date: LocalDate
    ): Int {
        val offset = getPageSize() - 1 - pagerOffset
        return when (fragmentPosition) {
            0, null -> 0
            1 -> {
                if (offset > 6) 6 else offset
            }

            2 -> {
                val lastDayOfMonth =
                    Days.daysBetween(date, date.plusMonths(1).minusDays(1)).days
                if (offset > lastDayOfMonth) lastDayOfMonth else offset
            }

            else -> 0
        }
    }

    abstract fun getWrapperName(): String
    abstract fun getFragmentClass(): Class<BaseFragment>

    private fun setupPager() {
        // Set up adapter
        val adapter = DatePagerAdapter(this, getFragmentClass(), getPageSize(), did, extraOffset)
        viewPager.adapter = adapter

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                AppLogger.logVerbose(
                    logTag,
                    "${getWrapperName()}-onPageSelected:$position CCC 222 "
                )
                // Keeps the selection in sync in three places: the field, the arguments bundle
                // under "local_date", and the listener.
                currentSelectDate = getDateForPosition(position)
                arguments?.putSerializable("local_date", currentSelectDate)
                listener?.onDateSelected(currentSelectDate)
            }
        })

        // Throws if currentSelectDate is still null when the view is created. Only the magnitude
        // of the offset is used, so in day mode a date three days back opens page 6996 of 7000.
        val offset = getOffsetFromToday(currentSelectDate!!)
        val position = getPageSize() - 1 - abs(offset)
        viewPager.setCurrentItem(position, false)

        // Publishes the initial selection directly, independent of the page callback.
        arguments?.putSerializable("local_date", currentSelectDate)
        listener?.onDateSelected(currentSelectDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = ViewPagerBinding.inflate(inflater, container, false)
        viewPager = binding.viewPager
        return binding.root
    }

    private fun onDateChanged() {
        val selectDate = currentSelectDate
        val today = getToday()
        AppLogger.logVerbose(logTag, "onReceiveDateChange $selectDate today:$today")
        refreshPagerPosition()
    }

    private fun refreshPagerPosition() {
        currentSelectDate?.let {
            var date = it
            // Normalizes to the period start before measuring, the same start that
            // getOffsetFromToday compares in week and month modes.
            if (position == 1) {
                date = DateUtils.getWeekMonday(date)
            } else if (position == 2) {
                date = DateUtils.firstDayOfMonth(date)
            }
            val offset = getOffsetFromToday(date)
            // In month mode, a selection two months back gives offset -2 and page 237 of 240.
            val pagerOffset = getPageSize() - 1 - abs(offset)
            AppLogger.logVerbose(
                logTag,
                "Wrapper ${getWrapperName()}-refreshPagerPosition-$date-xAxisPosition-${position}-viewPagerOffset-$offset-pagerOffset-$pagerOffset"
            )
            viewPager.setCurrentItem(pagerOffset, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        setupPager()

        val context: Context = requireContext()
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED)
        }
        // Registered after setupPager, so a date change can only trigger refreshPagerPosition once
        // the adapter is in place.
        BroadcastUtils.registerReceiver(context, dateChangeReceiver, intentFilter)
    }

    class DatePagerAdapter(
        fa: Fragment,
        private val fragmentClass: Class<BaseFragment>?,
        private val pageSize: Int,
        private val sessionId: String?,
        private val prePosition: Int?
    ) : FragmentStateAdapter(fa) {

        override fun createFragment(position: Int): Fragment {
            // Each page is a new reflective instance of fragmentClass, so that class needs a
            // no-argument constructor.
            val fragment = fragmentClass?.newInstance() as BaseFragment
            val args = Bundle()
            // Offset counted back from the last page, reduced by prePosition. With 240 pages and
            // prePosition 0, page 239 gets 0 and page 236 gets 3.
            args.putInt("offset", pageSize - 1 - position - (prePosition ?: 0))
            args.putString("sid", sessionId)
            fragment.arguments = args
            return fragment
        }

        override fun getItemCount(): Int = pageSize
    }

}
