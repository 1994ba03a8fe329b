/*
 * Hosts a calendar screen that shows one of three fragments in a shared container and keeps the
 * title bar's tabs and date in step with it. onCreate inflates the layout and stores the title bar
 * before parseIntent reads the Intent extras. parseIntent then picks a start position, where a
 * position saved in HealthPreferences wins over the Intent's, and shows the first fragment through
 * switchFragment before wiring listeners and the title. switchFragment reuses a fragment found by
 * tag or creates one, hides the previous one, and gives it an argument bundle built from the
 * extras plus the fields parsed here. Fragments report date picks back through the
 * OnDateSelectListener methods, and onSaveInstanceState writes the current position to
 * HealthPreferences for the next start.
 */
package com.mi.zenvetor.heart.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import app.base2.BaseActivity;
import app.calendar4.BaseCalendarFragment;
import app.heart.MonthHeartFragment;
import app.heart.WeekHeartFragment;
import app.heart.YearHeartFragment;
import app.log.AppLogger;
import app.util2.DateUtils;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;
import com.xiaomi.fitness.baseui.calendar.view.StatusTableLayout;

import health.preference.HealthPreferences;

import heart.databinding.CalendarTitleBaseBinding;

import heartres.ActivityTitleRes;
import heartres.BackgroundRes;
import heartres.ViewIds;

import androidx.appcompat.app.AppCompatDelegate;

import org.joda.time.LocalDate;

public class HeartCalendarActivity extends BaseActivity implements BaseCalendarFragment.OnDateSelectListener, DataTitleBarView.OnTitleBarClickListener {
    public DataTitleBarView titleBar;
    public BaseCalendarFragment currentFragment;
    /**
     * Read from the "local_date" extra but forwarded to fragments under "calendar_date"; stays
     * null when the Intent has no extras.
     */
    public LocalDate calendarDate;
    public FrameLayout contentLayout;
    public CalendarTitleBaseBinding binding;
    // -1 means default not choose calendar fragment is which one
    // 0: day, 1 : week, 2 : month
    public int position = -1;
    /**
     * These four fields are parsed from extras with defaults of -1, 0 and false, and
     * switchFragment copies them into every fragment's arguments, so they must be set before the
     * first switchFragment call.
     */
    public int dataType = -1;
    public int dataComeFrom = 0;
    public boolean fromActivity = false;
    //是否只显示DayTitle
    public boolean onlyDay = false;
    /**
     * 表示是否需要开启显示切换按钮
     */
    public boolean switchDayWeekMonth;
    /**
     * 是否使用三环页面的Fragment标签
     */
    public boolean threeCircleFlag;
    /**
     * Replaced by the "show_switch_title" extra, which may be null; setupTitleBar falls back to
     * the default title for both null and empty.
     */
    public String switchTitle = "";
    /**
     * 从Intent中读取的数据扩展值
     */
    public int dataExtendValue;

    /**
     * Positions 2 and 1 pick their own class, and every other value, including 0 and -1, falls
     * through to MonthHeartFragment.
     */
    public final Class getFragmentClass(int position) {
        if (position == 2) {
            return YearHeartFragment.class;
        } else if (position == 1) {
            return WeekHeartFragment.class;
        } else {
            return MonthHeartFragment.class;
        }
    }

    public void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                AppLogger.logDebug("CalendarTag", "initContentView invoke!! before get the mPosition " + position);
                // A stored position takes precedence: saved 1 with extra position 2 opens index 1,
                // and only a stored -1 lets the Intent decide, defaulting to 0.
                position = HealthPreferences.INSTANCE.getCALENDAR_FRAGMENT_POSITION();
                if (position == -1) { // 没有保存的位置时使用Intent中的位置
                    position = bundle.getInt("position", 0);
                }
                AppLogger.logDebug("CalendarTag", "initContentView invoke!! get the mPosition " + position);
                // A missing key gives null here; a value of another type fails the cast.
                calendarDate = (LocalDate) bundle.getSerializable("local_date");
                switchTitle = bundle.getString("show_switch_title");
            } else {
                // Without extras the saved position is used, else 0. The empty bundle makes every
                // read below return its default.
                position = HealthPreferences.INSTANCE.getCALENDAR_FRAGMENT_POSITION();
                if (position == -1) {
                    position = 0;
                }
                // 没有extras时使用默认值
                bundle = new Bundle();
            }
            // 初始化数据扩展值
            dataExtendValue = bundle.getInt("data_extend_value");
            switchDayWeekMonth = bundle.getBoolean("switch_day_week_month");
            fromActivity = bundle.getBoolean("from_activity", false);
            // This dereference needs titleBar, which onCreate assigns before calling parseIntent.
            if (!switchDayWeekMonth) {
                // 这里需要把switch按钮隐藏掉不显示
                titleBar.setSwitchVisible(false);
            } else {
                titleBar.setSwitchVisible(true);
            }
            onlyDay = bundle.getBoolean("only_day", false);
            dataType = bundle.getInt("data_type", -1);
            threeCircleFlag = bundle.getBoolean("three_circle_flag", false);
            dataComeFrom = bundle.getInt("data_come_from", 0);
            if (onlyDay) {
                //只使用DayTab进行详情数据展示
                AppLogger.logDebug("CalendarTag", "initContentView invoke!! onlyDayTab branch " + position);
                switchFragment(getFragmentClass(0), getFragmentTag(0), position);//切换到Day详情页面
                titleBar.tabLayout.setCurrentTab(0);//默认标题栏在day页面
            } else {
                //进行正常的Tab内容展示
                switchFragment(getFragmentClass(position), getFragmentTag(position), position);
                titleBar.tabLayout.setCurrentTab(position);
            }
        }
        // These run even when getIntent() returns null, in which case no fragment is shown but the
        // title bar is still wired and styled.
        setupListeners();
        setupTitleBar();
    }

    public void setupTitleBar() {
        titleBar.backView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(switchTitle)) {
            titleBar.setTitle("历史数据");
        } else {
            titleBar.setTitle(switchTitle);
        }
        titleBar.refreshTitle();
        titleBar.setBackgroundResource(BackgroundRes.calendarBackground);
        titleBar.refreshStyle();
    }

    public void setupListeners() {
        // Tab taps pass a fixed class and tag per index instead of going through getFragmentClass
        // and getFragmentTag; indices outside 0 to 2 are ignored.
        titleBar.tabLayout.setOnTabSelectListener(new StatusTableLayout.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                if (position == 2) {
                    switchFragment(YearHeartFragment.class, "CalendarMonthFragment", 2);
                } else if (position == 1) {
                    switchFragment(WeekHeartFragment.class, "CalendarWeekFragment", 1);
                } else if (position == 0) {
                    switchFragment(MonthHeartFragment.class, "CalendarDayFragment", 0);
                }
            }
        });
        titleBar.setOnTitleBarClickListener(this);
        titleBar.backView.setOnClickListener(this::onBackClicked);
    }

    /**
     * position is stored first so a later onSaveInstanceState saves the newest choice; hiding the
     * old fragment and showing or adding the new one happen in a single transaction.
     */
    public void switchFragment(Class fragmentClass, String fragmentTag, int position) {
        this.position = position;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Lookup by tag lets a fragment added earlier, or restored by the fragment manager after
        // recreation, be reused instead of added a second time.
        BaseCalendarFragment fragment = (BaseCalendarFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // 每个Fragment中的数据都是需要从Activity中传递进入的
		Intent intent = getIntent();
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (currentFragment != null) {
            //这里需要把当前的Fragment设置为不可展示隐藏掉
            fragmentTransaction.hide(currentFragment);
        }
        bundle.putInt("data_type", dataType);
        // Overwrites any "position" extra with the index actually shown, so the fragment sees the
        // current tab rather than the launch value.
        bundle.putInt("position", position);
        bundle.putBoolean("from_activity", fromActivity);
        bundle.putSerializable("calendar_date", calendarDate);
        bundle.putBoolean("three_circle_flag", threeCircleFlag);
        bundle.putInt("data_come_from", dataComeFrom);
        if (fragment == null) {
            try {
                // newInstance needs a public no-argument constructor; a failure here is only
                // printed.
                fragment = (BaseCalendarFragment) fragmentClass.newInstance();
                fragmentTransaction.add(ViewIds.fragmentContainer, fragment, fragmentTag);
                fragment.setArguments(bundle);
                //注册数据变化接口监听函数
                fragment.setDateListener(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.show(fragment);
            fragment.setArguments(bundle);
            fragment.setDateListener(this);
            fragmentTransaction.commit();
        }
        // Remembered so the next switch hides it; when the tag lookup hit, this is the same object
        // that was just shown.
        currentFragment = fragment;
    }

    /**
     * threeCircleFlag overrides position entirely: flag set with position 1 gives
     * "CalendarThreeCircleFragment", flag clear with 1 gives "CalendarWeekFragment", and any value
     * other than 1 or 2 gives "CalendarDayFragment".
     */
    public final String getFragmentTag(int position) {
        String fragmentTag = "CalendarDayFragment";
        if (threeCircleFlag) {
            fragmentTag = "CalendarThreeCircleFragment";
        } else {
            if (position == 2) {
                fragmentTag = "CalendarMonthFragment";
            } else if (position == 1) {
                fragmentTag = "CalendarWeekFragment";
            }
        }
        return fragmentTag;
    }

    @Override
    public void onDaySelected(LocalDate localDate) {
        // The second argument of updateDate follows a fixed pairing in these callbacks: 2 for day,
        // 1 for week, 0 for month.
        titleBar.updateDate(localDate, 2);
    }

    @Override
    public void onMonthSelected(LocalDate localDate) {
        titleBar.updateDate(localDate, 0);
    }

    @Override
    public void onWeekSelected(LocalDate localDate) {
        // The bar receives the date DateUtils.getWeekMonday derives from the pick, not the picked
        // date itself.
        LocalDate currentDate = DateUtils.getWeekMonday(localDate);
        titleBar.updateDate(currentDate, 1);
    }

    @Override
    public void onTitleClick() {

    }

    public void closePage() {
        // Guarding on isFinishing keeps repeated back taps from calling finish twice.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public int getCount() {
        return ActivityTitleRes.calendarTitle;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // UI_MODE_NIGHT_NO maps to MODE_NIGHT_NO (1); anything else, including an undefined night
        // bit, maps to MODE_NIGHT_YES (2).
        int nightFlag = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        AppLogger.logDebug("CalendarTag", "onConfigurationChanged invoke!!" + nightFlag);
        if (nightFlag == Configuration.UI_MODE_NIGHT_NO) {
            //日间模式
            AppCompatDelegate.setDefaultNightMode(1);
        } else {
            //夜间模式
            AppCompatDelegate.setDefaultNightMode(2);
        }
        // recreate rebuilds the activity under the new mode; onSaveInstanceState runs on the way
        // out, so the new instance reopens at the same position through HealthPreferences.
        recreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			AppLogger.logDebug("CalendarTag", "savedInstanceState is not null!!");
        }
        binding = CalendarTitleBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleBar = binding.titleBar;
        contentLayout = binding.frameContainer;
        AppLogger.logDebug("CalendarTag", "onCreate invoke!!");
        // Must follow the titleBar assignment, since parseIntent calls titleBar directly.
        parseIntent();
        // 设置ActionBar不可下拉展开
        setActionBarShown(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept in preferences rather than outState, so parseIntent restores the position on any
        // later start, not only after recreation.
        HealthPreferences.INSTANCE.setCALENDAR_FRAGMENT_POSITION(position);
        AppLogger.logDebug("CalendarTag", "onSaveInstanceState invoke!!");
    }

    private void onBackClicked(View v) {
        closePage();
    }
}
