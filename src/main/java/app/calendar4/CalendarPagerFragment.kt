/*
 * Shows one calendar page per day, week or month in a ViewPager2, picking the mode from the
 * inherited `position` (0, 1 or 2). The last index (pageSize - 1) is the period that holds today,
 * and lower indices go back one period each. setupPager attaches the adapter and a page-selection
 * callback, which turns an index back into a date and passes it to arguments and the listener,
 * then jumps to the page for `localDate`. refreshPagerPosition repeats that jump when the fragment
 * becomes visible or a date-change broadcast arrives. The receiver is registered in onViewCreated
 * and unregistered in onDestroyView.
 */
package app.calendar4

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
import app.util2.BroadcastUtils
import app.util2.DateUtils
import heart.databinding.PagerBinding
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Weeks
import kotlin.math.absoluteValue

abstract class CalendarPagerFragment : BaseDateChildFragment() {

    /**
     * Read fresh on each access, so after midnight the same page indices map to new dates without
     * rebuilding the adapter.
     */
    val mTodayLocalDate: LocalDate
        get() {
            return LocalDate.now()
        }

    lateinit var mViewPager: ViewPager2

    abstract val pageFragmentClass: Class<BaseFragment>

    // 日、周、月视图各自的页数
    val pageSize: Int
        get() = when (position) {
            // Days, weeks and months of history in that order; any other mode gets an empty pager.
            0 -> 7000
            1 -> 960
            2 -> 240
            else -> 0
        }

    abstract val pageName: String

    /**
     * Origin shift handed to the adapter, which subtracts it from each page's "offset" argument.
     */
    var initialOffset = 0
    /**
     * Makes sure the "origin" shift is computed and applied only on the first refresh.
     */
    private var originApplied = false

    override fun onVisible() {
        super.onVisible()
        refreshPagerPosition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let { context ->
            BroadcastUtils.unregisterReceiver(context, dateChangeReceiver)
        }
    }

    fun getDateForPosition(position: Int): LocalDate {
        val fRealDate = when (this.position) {
            // With pageSize 7000, index 6999 is today and 6998 is yesterday; week mode returns six
            // days after the week start that DateUtils.getWeekMonday gives.
            0 -> mTodayLocalDate.minusDays(pageSize - 1 - position)
            1 -> DateUtils.getWeekMonday(mTodayLocalDate.minusWeeks(pageSize - 1 - position)).plusDays(6)
            2 -> DateUtils.firstDayOfMonth(mTodayLocalDate.minusMonths(pageSize - 1 - position))
            else -> mTodayLocalDate
        }
        return fRealDate
    }

    //计算viewPager的postion跟today之间差距的多少天
    fun getOffsetFromToday(localDate: LocalDate): Int {
        val offset = when (position) {
            // Signed count, so past dates give negative values; callers take the absolute value.
            0 -> Days.daysBetween(mTodayLocalDate, localDate).days
            1 -> Weeks.weeksBetween(DateUtils.getWeekMonday(mTodayLocalDate), DateUtils.getWeekMonday(localDate)).weeks
            2 -> Months.monthsBetween(
                DateUtils.firstDayOfMonth(mTodayLocalDate),
                DateUtils.firstDayOfMonth(localDate)
            ).months
            else -> {
                Days.daysBetween(mTodayLocalDate, localDate).days
            }
        }
        return offset
    }

    //计算初始坐标
    //position--当前viewPager的position
    //localDate--在日周月视图中 localDate所处的实际localDate
    fun computeInitialPosition(fOrigin: Int?, position: Int, localDate: LocalDate): Int {
        var initalP = 0
        //1, 为日视图，笃定为0
        if (fOrigin != null) {
            when (fOrigin) {
                1 -> {
                    //2,为周视图
                    val newPositionReal = pageSize - 1 - position
                    initalP = if (newPositionReal > 6) {
                        6
                    } else {
                        newPositionReal
                    }
                }
                2 -> {
                    //3,为月视图，做该月最大天数处理
                    val newPositionReal = pageSize - 1 - position
                    // Last day of the month that starts at localDate; for a 30-day month starting
                    // on the 1st, maxDayOffset is 29.
                    val maxDayOfMonth = localDate.plusMonths(1).minusDays(1)
                    val maxDayOffset = Days.daysBetween(localDate, maxDayOfMonth).days
                    if (newPositionReal > maxDayOffset) {
                        initalP = maxDayOffset
                    } else {
                        initalP = newPositionReal
                    }
                }
                else -> Unit
            }
        }
        return initalP
    }

    fun setupPager() {
        val adapter = CalendarPagerAdapter(this, pageFragmentClass, pageSize, deviceId, initialOffset)
        mViewPager.adapter = adapter
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                AppLogger.logVerbose(logTag, "$pageName-onPageSelected:$position" + " CCC 222 ")
                // Maps the new index back to a date and stores it under "local_date" so the
                // listener and later reads see the same value.
                localDate = getDateForPosition(position)
                arguments?.putSerializable("local_date", localDate)
                listener?.onLocalDateChanged(localDate)
            }


        })

        var pagerOffset = 0
        // Throws if no date has been set before the view is created.
        val localDateLocal = localDate!!

        val offset = getOffsetFromToday(localDateLocal)
        // For example, an offset of -3 in day view gives index 7000 - 1 - 3 = 6996.
        pagerOffset = pageSize - 1 - offset.absoluteValue
        mViewPager.setCurrentItem(pagerOffset, false)

        arguments?.putSerializable("local_date", localDate)
        listener?.onLocalDateChanged(localDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PagerBinding.inflate(inflater, container, false)
        mViewPager = binding.pager
        return binding.root
    }

    /**
     * Only ACTION_DATE_CHANGED triggers a refresh; other actions are ignored.
     */
    private val dateChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_DATE_CHANGED) {
                onDateChanged()
            }
        }
    }

    fun onDateChanged() {
        val localDate1 = localDate
        val today1 = mTodayLocalDate

        AppLogger.logVerbose(logTag, "onReceiveDateChange $localDate1 today:$today1")
        refreshPagerPosition()
    }

    //确定当前初次初始化或者日期修改时候选中的postion
    fun refreshPagerPosition() {
        // Does nothing while no date is set.
        localDate?.let {
            var actualLd = it
            if (position == 1) {
                // Normalises the date to its week or month start, so the offset counts whole
                // periods.
                actualLd = DateUtils.getWeekMonday(it)
            } else if (position == 2) {
                actualLd = DateUtils.firstDayOfMonth(it)
            }

            val offset = getOffsetFromToday(actualLd)
            val pagerOffset = pageSize - 1 - offset.absoluteValue

            // A missing "origin" reads as 0, which matches no branch in computeInitialPosition and
            // so adds no shift.
            val origin = arguments?.getInt("origin", 0)

            // Later refreshes add no shift but keep the stored initialOffset.
            val originShift = if (originApplied) 0 else computeInitialPosition(origin, pagerOffset, actualLd)
            if (!originApplied) initialOffset = originShift
            originApplied = true

            AppLogger.logVerbose(
                logTag,
                "Wrapper $pageName-refreshPagerPosition-$actualLd-position-$position-viewPagerOffset-$offset-pagerOffset-$pagerOffset"
            )
            mViewPager.setCurrentItem(pagerOffset + originShift, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        setupPager()

        BroadcastUtils.registerReceiver(
            context = requireContext(),
            receiver = dateChangeReceiver,
            filter = IntentFilter().apply {
                addAction(Intent.ACTION_DATE_CHANGED)
            }
        )
    }

    class CalendarPagerAdapter(
        fa: Fragment,
        val fragmentClass: Class<BaseFragment>?,
        val pageSize: Int,
        val sid: String?,
        val prePosition: Int?
    ) : FragmentStateAdapter(fa) {

        override fun createFragment(position: Int): Fragment {
            // Created by reflection, so the page class needs a no-argument constructor.
            val fragment = fragmentClass?.newInstance() as BaseFragment
            val bundle = Bundle().apply {
                // Tells the page how many periods back it shows; with pageSize 7000 and no
                // prePosition, index 6999 gets 0.
                putInt("offset", pageSize - 1 - position - (prePosition ?: 0))
                putString("sid", sid)
            }
            fragment.arguments = bundle
            return fragment
        }

        override fun getItemCount(): Int = pageSize
    }

    companion object
}
