/*
 * Pages a ViewPager2 over a fixed run of past days, weeks or months, chosen by getPosition(),
 * ending with the current period on the last page; page p lies pageSize-1-p units before today.
 * Selecting a page sets the selected date, stores it in the arguments and notifies the listener.
 * Becoming visible or a system date-change broadcast re-positions the pager, with a one-time shift
 * taken from the "origin" argument. onCreateView must assign mViewPager before onViewCreated calls
 * setupPager.
 */
package app.cybemex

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

// 用ViewPager按天、周、月分页显示日期
// xAxisPosition: 0 天 1 周 2 月
abstract class DatePagerFragment : BaseDetailFragment() {

    lateinit var mViewPager: ViewPager2
    /**
     * Shift chosen by handleOrigin on the first refreshPagerPosition call. setupPager reads it
     * when it builds the adapter.
     */
    private var initialOffset: Int = 0
    /**
     * Set after the first refresh, so the origin shift is applied at most once per fragment
     * instance.
     */
    private var originApplied: Boolean = false

    companion object {

    }

    abstract fun getSid() : String
    abstract fun getPageFragmentClass(): Class<out BaseFragment>

    protected val dateChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_DATE_CHANGED) {
                onDateChanged()
            }
        }
    }

    private fun onDateChanged() {
        AppLogger.logVerbose(className, "onReceiveDateChange ${getSelectedDate()} today:$mTodayLocalDate")
        refreshPagerPosition()
    }
    private fun refreshPagerPosition() {
        getSelectedDate()?.let { date ->
            val dateToUse = when (getPosition()) {
                1 -> DateUtils.getWeekMonday(date)
                2 -> DateUtils.firstDayOfMonth(date)
                else -> date
            }

            // 月份从开头计算的
            val viewPagerOffset = getPagerOffset(dateToUse)
            // Maps the distance from today's period to a page index; in day mode a date three days
            // back gives offset -3 and page 7000-1-3 = 6996.
            val pagerOffset = pageSize - 1 - abs(viewPagerOffset)
            val fragmentPosition = this.arguments?.getInt("origin", 0)
            // Only the first call consults "origin". Later calls, such as after a date change,
            // shift by zero.
            val originShift = if (originApplied) 0 else handleOrigin(fragmentPosition, pagerOffset, dateToUse)
            if (!originApplied) initialOffset = originShift
            originApplied = true

            AppLogger.logVerbose(className,"Wrapper ${getSid()}-refreshPagerPosition-${dateToUse}-xAxisPosition-${getPosition()}-viewPagerOffset-${viewPagerOffset}-pagerOffset-${pagerOffset}")
            mViewPager.setCurrentItem( pagerOffset + originShift, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let { BroadcastUtils.unregisterReceiver(it, dateChangeReceiver) }
    }
    override fun onVisible() {
        super.onVisible()
        refreshPagerPosition()
    }

    /**
     * Inverse of the page mapping. In week mode it returns six days after getWeekMonday's result
     * for that week, and in month mode it returns that month's first day.
     */
    private fun getDateAt(position: Int): LocalDate {
        val pagerItemSize = pageSize

        return when (getPosition()) {
            0 -> {
                mTodayLocalDate.minusDays(pagerItemSize - 1 - position)
            }

            1 -> {
                val monday = DateUtils.getWeekMonday(mTodayLocalDate.minusWeeks((pagerItemSize - 1 - position)))
                monday.plusDays(6)
            }

            2 -> {
                DateUtils.firstDayOfMonth(mTodayLocalDate.minusMonths((pagerItemSize - 1 - position)))
            }

            else -> {
                mTodayLocalDate
            }

        }
    }

    // 前一页一天 前2页2天
    private fun getPagerOffset(localDate: LocalDate) : Int {
        return when(getPosition()){
            1 -> {
                Weeks.weeksBetween(DateUtils.getWeekMonday(mTodayLocalDate), DateUtils.getWeekMonday(localDate)).weeks
            }
            2 -> {
                // 计算两个月份之间的月数
                Months.monthsBetween(DateUtils.firstDayOfMonth(mTodayLocalDate),
                    DateUtils.firstDayOfMonth(localDate)).months
            }
            else -> {
                Days.daysBetween(mTodayLocalDate, localDate).days
            }
        }
    }

    // 起其它页时 初始偏移
    fun handleOrigin(fragmentPosition: Int?, pagerOffset: Int,localDate: LocalDate) : Int {
        // origin 为0时不处理
        fragmentPosition ?: return 0
        if (fragmentPosition == 0) {
            return  0
        }

        // diff is the distance back from today's period. Origin 1 caps the shift at 6, and origin
        // 2 caps it at the days left in the month. For example, in day mode with a date ten days
        // back, pagerOffset is 6989 and diff is 10, so origin 1 returns 6 and the pager lands on
        // 6995.
        val diff = pageSize - 1 - pagerOffset
        // One day before the same date next month, so diff2 counts the days from localDate to it.
        val last = localDate.plusMonths(1).minusDays(1)
        // 判断本周本月这天 是否在这周这月里
        val diff2 = Days.daysBetween(localDate, last).days
        return when(fragmentPosition) {
            1 -> {
                if (diff > 6) {
                    6 // 7少了一天
                }else {
                    diff
                }
            }
            2 -> {
                if (diff > diff2) {
                    diff2
                }else {
                    diff
                }
            }
            else -> {
                0
            }
        }
    }

    /**
     * Requires getSelectedDate() to be non-null. The callback is registered before setCurrentItem,
     * so the initial jump may fire onPageSelected and replace the selected date with getDateAt's
     * value.
     */
    fun setupPager() {
        // offset 是pager用的
        val pagerAdapter = PagerAdapter(this, getPageFragmentClass(), pageSize, getDeviceId(),
            initialOffset
        )
        mViewPager.adapter = pagerAdapter

        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                AppLogger.logVerbose(className,"${getSid()}-onPageSelected:${position} CCC 222 ")
                // Page selection drives the selected date, which is also stored under "local_date"
                // for later reads of the arguments.
                setSelectedDate(getDateAt(position))
                arguments?.putSerializable("local_date", getSelectedDate())
                getListener()?.onDateSelected(getSelectedDate())
            }
        })

        val viewPagerOffset = getPagerOffset(getSelectedDate()!!)
        val pagerOffset = pageSize - 1 - abs(viewPagerOffset)
        mViewPager.setCurrentItem( pagerOffset, false)
        arguments?.putSerializable("local_date", getSelectedDate())
        getListener()?.onDateSelected(getSelectedDate())

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        setupPager()

        val filter = IntentFilter().apply { addAction(Intent.ACTION_DATE_CHANGED) }
        // Paired with the unregister in onDestroyView. The broadcast re-positions the pager
        // because today has moved.
        BroadcastUtils.registerReceiver(requireContext(),dateChangeReceiver, filter)
    }

    /**
     * Read anew on each access, so every page mapping follows the current date.
     */
    private val mTodayLocalDate: LocalDate
        get() {
            return LocalDate.now()
        }
    /**
     * Page counts per mode are 7000 days, 960 weeks or 240 months, and any other position gives an
     * empty pager.
     */
    private val pageSize: Int

        get() {
            return when (getPosition()) {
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

        }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = ViewPagerBinding.inflate(inflater, container, false)
        mViewPager = binding.viewPager
        return binding.root
    }

    class PagerAdapter(
        fa: Fragment,
        val pageClass: Class<out BaseFragment>?,
        val pageSize: Int,
        val sid: String?,
        private val prePosition: Int?
    ) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return pageSize
        }

        fun getPrePosition() : Int {
            return prePosition ?: 0
        }
        override fun createFragment(position: Int): Fragment {
            // Each page is a fresh instance made by reflection, so the class needs a no-argument
            // constructor.
            val cls = pageClass?.newInstance() as BaseFragment
            val args = Bundle().apply {
                // Counts back from the last page, less prePosition; with prePosition 0 the last
                // page gets 0 and the one before it gets 1.
                putInt("offset", pageSize - 1 - position - getPrePosition())
                putString("sid", sid)
            }

            return cls.also { it.arguments = args }
        }
    }

}
