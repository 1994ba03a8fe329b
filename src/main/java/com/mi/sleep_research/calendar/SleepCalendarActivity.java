/*
 * Shows one of three calendar fragments under a title bar and keeps the bar's tab, switch and date
 * display in step with it. Tab positions map as 0 to MonthCalendarFragment, 1 to
 * CycleCalendarFragment and 2 to YearCalendarFragment. onCreate binds the views and then calls
 * readIntentExtras. That method picks the starting position from HealthPreferences or the launch
 * extras, shows the fragment through showFragment, and wires listeners and the title. Each shown
 * fragment reports date changes back through the DateChangeListener callbacks, and
 * onSaveInstanceState writes the current position to HealthPreferences, which readIntentExtras
 * reads first.
 */
package com.mi.sleep_research.calendar;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import app.base2.BaseActivity;
import app.sleep.binding.TitleBarFragmentBinding;
import health.calendar2.CycleCalendarFragment;
import health.calendar2.HealthPreferences;
import health.calendar2.MonthCalendarFragment;
import health.calendar2.YearCalendarFragment;
import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;
import com.xiaomi.fitness.baseui.calendar.view.StatusTableLayout;
import app.log.AppLogger;
import org.joda.time.LocalDate;
import belvavia.ChartColorRes;
import belvavia.IdRes;
import belvavia.LayoutRes;
import androidx.appcompat.app.AppCompatDelegate;
import app.util2.DateUtils;

public class SleepCalendarActivity extends BaseActivity implements BaseCalendarFragment.DateChangeListener, DataTitleBarView.OnTitleBarClickListener {

    public FrameLayout container;
    /**
     * Fragment now visible. showFragment hides it before showing the next one, and onRefresh calls
     * bindData on it, so onRefresh needs showFragment to have run first.
     */
    public BaseCalendarFragment currentFragment;
    /**
     * Tab index of the visible fragment. -1 means none chosen yet, and it is also the value that
     * marks "no saved position" in HealthPreferences.
     */
    public int position = -1;
    public int dataExtendValue;
    public boolean switchDayWeekMonth;
    public DataTitleBarView titleBar;
    public LocalDate selectedDate;
    /**
     * Defaults to -1 when the launch extras lack "data_type"; it is passed to every fragment under
     * the same key.
     */
    public int dataType = -1;
    public int dataComeFrom = 0;
    public boolean fromActivity = false;
    /**
     * When true, readIntentExtras opens tab 0 whatever position was saved or passed.
     */
    public boolean onlyDay = false;
    /**
     * When true, fragmentTagFor returns one tag for every position. Once a fragment exists, any
     * later tab selection finds and re-shows that same instance instead of creating the class for
     * the new tab.
     */
    public boolean threeCircleFlag;
    public String showSwitchTitle = "";
    public TitleBarFragmentBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            AppLogger.logDebug("CalendarTag", "savedInstanceState is not null!!");
        }

        // titleBar and container are taken from this binding, and readIntentExtras needs titleBar
        // set, so this must run before that call.
        setContentView((binding = TitleBarFragmentBinding.inflate(getLayoutInflater())).getRoot());
        titleBar = binding.titleBar;
        container = binding.frameContainer;
        AppLogger.logDebug("CalendarTag", "onCreate invoke!!");
        readIntentExtras();
        setActionBarShown(false);
    }

    @Override
    public int getCount() {
        return LayoutRes.fragment_title_bar;
    }


    /**
     * Resolves the start position in this order: saved preference, then the "position" extra, then
     * 0. Example: saved 2 with extra 1 gives 2, and saved -1 with no "position" extra gives 0. If
     * getIntent() is null, no fragment is shown, but listeners and the title are still set up.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                AppLogger.logDebug("CalendarTag", "initContentView invoke!!" + " before get the mPosition " + position);
                // a position saved in onSaveInstanceState takes precedence over the extra
                position = HealthPreferences.INSTANCE.getCALENDAR_FRAGMENT_POSITION();
                if(position == -1){
                    position = extras.getInt("position", 0);
                }
                AppLogger.logDebug("CalendarTag", "initContentView invoke!!" + " get the mPosition " + position);

                selectedDate = (LocalDate) extras.getSerializable("local_date");
                showSwitchTitle = extras.getString("show_switch_title");
            } else {
                // Without extras there is no launch position, so a saved value is used or 0. The
                // empty Bundle makes every read below return its default: 0, false or -1.
                position = HealthPreferences.INSTANCE.getCALENDAR_FRAGMENT_POSITION();
                if (position == -1) {
                    position = 0;
                }
                extras = new Bundle();
            }
            dataExtendValue = extras.getInt("data_extend_value");
            switchDayWeekMonth = extras.getBoolean("switch_day_week_month");
            fromActivity = extras.getBoolean("from_activity", false);
            // The day/week/month switch on the title bar is shown only when the launch extras ask
            // for it.
            if (!switchDayWeekMonth) {
                titleBar.setSwitchVisible(false);

            } else {
                titleBar.setSwitchVisible(true);

            }
            onlyDay = extras.getBoolean("only_day", false);
            dataType = extras.getInt("data_type", -1);


            threeCircleFlag = extras.getBoolean("three_circle_flag", false);
            dataComeFrom = extras.getInt("data_come_from", 0);

            // showFragment stores 0 into position here, so a later onSaveInstanceState persists
            // tab 0, not the earlier saved value.
            if (onlyDay) {
                AppLogger.logDebug("CalendarTag", "initContentView invoke!!" + " onlyDayTab branch " + position);
                showFragment(fragmentClassFor(0), fragmentTagFor(0), 0);
                titleBar.tabLayout.setCurrentTab(0);//统一定位到最细粒度
            } else {//正常跳转
                showFragment(fragmentClassFor(position), fragmentTagFor(position), position);//使用指定的
                titleBar.tabLayout.setCurrentTab(position);
            }
        }
        setupListeners();
        setupTitleBar();
    }

    /**
     * Falls back to a fixed default title when "show_switch_title" is null or empty. refreshTitle
     * and refreshStyle run after the title and background are set, so they see the new values.
     */
    public void setupTitleBar() {
        titleBar.backView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(showSwitchTitle)) {
            titleBar.setTitle("历史数据");
        } else {
            titleBar.setTitle(showSwitchTitle);
        }

        titleBar.refreshTitle();
        titleBar.setBackgroundResource(ChartColorRes.title_bar_background);
        titleBar.refreshStyle();
    }

    public void setupListeners() {
        // Uses the same position-to-class mapping as fragmentClassFor. Positions other than 0, 1
        // and 2 are ignored here, and reselecting a tab does nothing, so the current fragment
        // stays.
        titleBar.tabLayout.setOnTabSelectListener(new StatusTableLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //切换Tab页
                if (position == 2) {
                    showFragment(YearCalendarFragment.class, fragmentTagFor(2), 2);
                } else if (position == 1) {
                    showFragment(CycleCalendarFragment.class, fragmentTagFor(1), 1);
                } else if (position == 0) {
                    showFragment(MonthCalendarFragment.class, fragmentTagFor(0), 0);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        titleBar.setOnTitleBarClickListener(this);
        titleBar.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });
    }

    /**
     * The tag is how showFragment finds an existing fragment in the fragment manager. Position 2
     * gives "CalendarMonthFragment", 1 gives "CalendarWeekFragment" and anything else
     * "CalendarDayFragment", unless threeCircleFlag collapses them all into one tag.
     */
    public final String fragmentTagFor(int i) {
        if (threeCircleFlag) {
            return "CalendarThreeCircleFragment";
        }
        if (i == 2) {
            return "CalendarMonthFragment";
        } else if (i == 1) {
            return "CalendarWeekFragment";
        } else {
            return "CalendarDayFragment";
        }
     }

    /**
     * Any value other than 1 or 2, such as -1 or 5, yields MonthCalendarFragment.
     */
    public final Class fragmentClassFor(int i) {
        return i == 2 ? YearCalendarFragment.class : i == 1 ? CycleCalendarFragment.class : MonthCalendarFragment.class;
     }


    /**
     * Position is recorded first, so it is updated even if creation below fails. The argument
     * bundle is the launch extras (or a new Bundle), with this activity's current state written
     * over the matching keys.
     */
    public void showFragment(Class cls, String name, int position) {
        this.position = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        BaseCalendarFragment fragment = (BaseCalendarFragment) getSupportFragmentManager().findFragmentByTag(name);

        Intent intent = getIntent();
        Bundle args = intent == null ? null : intent.getExtras();
        if (args == null) {
            args = new Bundle();
         }
        // The previous fragment is hidden in the same transaction, so after commit only the new
        // one is visible.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
         }
        args.putInt("data_type", dataType);
        args.putInt("position", position);
        args.putBoolean("from_activity", fromActivity);
        // The fragment reads the selected date under "calendar_date", not the "local_date" key it
        // arrived under.
        args.putSerializable("calendar_date", selectedDate);
        args.putBoolean("three_circle_flag", threeCircleFlag);
        args.putInt("data_come_from", dataComeFrom);
        // cls.newInstance() needs a public no-argument constructor. If reflection fails, the
        // exception is printed, the transaction commits with only the hide, and currentFragment
        // becomes null.
        if (fragment == null) {
            try {
                fragment = (BaseCalendarFragment)cls.newInstance();
                // Adding with the tag lets the next showFragment call with the same tag reuse this
                // instance rather than create a second one.
                transaction.add(IdRes.titleBarContent, fragment, name);
                fragment.setArguments(args);
                fragment.setDateListener(this);
             } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            transaction.commit();
         } else {
            // A reused fragment is shown again and handed the freshly built arguments.
            transaction.show(fragment);
            fragment.setArguments(args);
            transaction.commit();
        }
        currentFragment = fragment;
    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onDateClick(LocalDate localDate) {
        // The three date callbacks pass 2, 1 and 0 to updateDate, the same numbers used as tab
        // positions.
        titleBar.updateDate(localDate, 2);
    }

    @Override
    public void onDateSelect(LocalDate localDate) {
        // The date is replaced by DateUtils.getWeekMonday's result before the title bar shows it.
        localDate = DateUtils.getWeekMonday(localDate);
        titleBar.updateDate(localDate, 1);
    }

    @Override
    public void onDateReset(LocalDate localDate) {
        titleBar.updateDate(localDate, 0);
    }

    public void onBack() {
        // The guard keeps repeated back clicks from calling finish() again on an activity already
        // finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    public void onRefresh() {
        currentFragment.bindData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Masking uiMode keeps only the night-mode bits, so other uiMode flags do not affect the
        // switch.
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        AppLogger.logDebug("CalendarTag", "onConfigurationChanged invoke!!" + currentNightMode);
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                AppCompatDelegate.setDefaultNightMode(1);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                AppCompatDelegate.setDefaultNightMode(2);
                break;
            default:
                // An undefined night setting is treated like night: mode 2 is
                // AppCompatDelegate.MODE_NIGHT_YES, and 1 is MODE_NIGHT_NO.
                AppCompatDelegate.setDefaultNightMode(2);
        }
        // recreate() rebuilds the activity so the new night mode applies. On the way it passes
        // through onSaveInstanceState, which persists the current tab.
        recreate();

    }

    /**
     * onSaveInstanceState方法会在Activity被释放掉之前调用，也就是说被Activity释放掉前的状态数据都是在onSaveInstanceState方法中保存。
     *
     * @param outState 在onSaveInstanceState中通过outState保存数据，在onCreate、和onRestoreInstanceState方法中通过savedInstanceState用于恢复数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Position goes to HealthPreferences rather than outState, so it outlives this instance
        // and wins over the "position" extra at the next readIntentExtras.
        HealthPreferences.INSTANCE.setCALENDAR_FRAGMENT_POSITION(position);
        AppLogger.logDebug("CalendarTag", "onSaveInstanceState invoke!!");
    }
}
