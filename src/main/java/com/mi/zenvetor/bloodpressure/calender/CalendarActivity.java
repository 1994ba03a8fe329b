/*
 * Hosts a calendar screen with day, month and year tabs and shows one BaseCalendarFragment at a
 * time in the fragment container. onCreate inflates the title bar binding and then calls initData.
 * initData reads the launching intent's extras, but a tab position stored in HealthPrefs takes
 * precedence over the intent's. It then shows the first fragment, wires the tab and back
 * listeners, and styles the title. switchFragment hides the current fragment, then reuses the
 * target by tag or creates it, gives it arguments built from this activity's fields, and registers
 * this activity for its date callbacks, which in turn update the title bar.
 */
package com.mi.zenvetor.bloodpressure.calender;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import app.base2.BaseActivity;
import app.calendar2.DayCalendarFragment;
import app.calendar2.HealthPrefs;
import app.calendar2.MonthCalendarFragment;
import app.calendar2.YearCalendarFragment;
import app.databinding.TitleBarBinding;
import app.log.AppLogger;
import androidx.appcompat.app.AppCompatDelegate;
import app.util2.DateUtils;
import app.util2.StatusBarUtils;

import calendar3.BaseCalendarFragment;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;
import com.xiaomi.fitness.baseui.calendar.view.StatusTableLayout;

import org.joda.time.LocalDate;

import calendarres.ColorIds;
import calendarres.LayoutRes;
import calendarres.StringRes;
import calendarres.ViewIds;

public class CalendarActivity extends BaseActivity
  implements BaseCalendarFragment.CalendarDayListener, DataTitleBarView.OnTitleBarClickListener
{
  private static final String TAG = "CalendarTag";
  public TitleBarBinding binding;
  /**
   * Read from the "three_circle_flag" extra and forwarded to every fragment's arguments; while
   * true, getFragmentTag returns one tag for every position.
   */
  public boolean threeCircleFlag;

  /**
   * Read from "switch_day_week_month"; decides whether the title bar's switch is visible.
   */
  public boolean switchDayWeekMonth;

  // UI components
  public DataTitleBarView titleBarView;
  public FrameLayout fragmentContainer;

  // Initial values from intent
  public int position = -1;
  /**
   * Stays -1 unless the "data_type" extra is present, and is passed through to fragments
   * unchanged.
   */
  public int dataType = -1;
  public int dataExtendValue;
  public int comeFrom = 0;
  public boolean fromActivity = false;
  /**
   * When true, initData always opens the day fragment and selects tab 0, while position keeps its
   * resolved value and is still passed as the fragment's position.
   */
  public boolean onlyDay = false;
  /**
   * The fragment now shown; switchFragment hides it before showing the next one, and it is null
   * until the first switch.
   */
  public BaseCalendarFragment currentFragment;
  public LocalDate selectedDate;
  /**
   * Overrides the default title when non-empty; bundle.getString can leave it null, which
   * initTitleBar handles the same as empty.
   */
  public String switchTitle = "";

  /**
   * view tab时，对应的Fragment类型.
   *
   * @param position Tab位置
   * @return 对应的Fragment Class
   */
  public final Class getFragmentClass(int position) {
    // Any other position, including -1, falls back to the day fragment.
    if (position == 2) {
      return YearCalendarFragment.class;
    } else if (position == 1) {
      return MonthCalendarFragment.class;
    } else {
      return DayCalendarFragment.class;
    }
  }

  @Override
  public int getCount() {
    return LayoutRes.activity_calendar;
  }

  
  public void initData()
  {
    Intent extraIntent = getIntent();
    if (extraIntent != null) {
      Bundle bundle = extraIntent.getExtras();
      if (bundle != null) {
        AppLogger.logDebug(TAG, "initContentView invoke!! before get the mPosition " + position);
        // A value stored by onSaveInstanceState wins over the intent's "position" extra; -1 is
        // treated as nothing stored, so the extra (default 0) is used.
        this.position = HealthPrefs.INSTANCE.getCALENDAR_FRAGMENT_POSITION();
        if (this.position == -1) {
          this.position = bundle.getInt("position", 0);
        }
        AppLogger.logDebug(TAG, "initContentView invoke!! get the mPosition " + position);

        // A missing "local_date" key leaves selectedDate null, and that null is later forwarded to
        // fragments as "calendar_date".
        this.selectedDate = (LocalDate) bundle.getSerializable("local_date");
        this.switchTitle = bundle.getString("show_switch_title");
      } else {
        this.position = HealthPrefs.INSTANCE.getCALENDAR_FRAGMENT_POSITION();
        if (this.position == -1) {
          this.position = 0;
        }
        // An empty bundle lets the reads below fall to their defaults, e.g. dataType -1, comeFrom
        // 0, fromActivity false.
        bundle = new Bundle();
      }
      this.dataExtendValue = bundle.getInt("data_extend_value");
      this.switchDayWeekMonth = bundle.getBoolean("switch_day_week_month");
      this.fromActivity = bundle.getBoolean("from_activity", false);

      if (!this.switchDayWeekMonth) {
        this.titleBarView.setSwitchVisible(false);
      } else {
        this.titleBarView.setSwitchVisible(true);
      }

      this.onlyDay = bundle.getBoolean("only_day", false);

      this.dataType = bundle.getInt("data_type", -1);
      this.threeCircleFlag = bundle.getBoolean("three_circle_flag", false);
      this.comeFrom = bundle.getInt("data_come_from", 0);
      if (this.onlyDay) {
        AppLogger.logDebug(TAG, "initContentView invoke!! onlyDayTab branch " + this.position);
        switchFragment(getFragmentClass(0),
          getFragmentTag(0),
          this.position);
        this.titleBarView.tabLayout.setCurrentTab(0);
      } else {
        switchFragment(getFragmentClass(this.position), getFragmentTag(this.position), this.position);
        this.titleBarView.tabLayout.setCurrentTab(this.position);
      }
    }
    
    // These run even when getIntent() returns null, in which case no fragment has been added yet.
    initListeners();
    initTitleBar();

  }

  
  public void initListeners()
  {
    this.titleBarView.tabLayout.setOnTabSelectListener(new StatusTableLayout.OnTabSelectListener()
    {
      @Override
      public void onTabSelect(int position) {
        // These literal tags equal getFragmentTag's results for the same position while
        // threeCircleFlag is false, so a fragment added by initData is found again by tag instead
        // of being created twice.
        if (position == 2) {
          CalendarActivity.this.switchFragment(YearCalendarFragment.class, "CalendarMonthFragment",
            2);
        } else if (position == 1) {
          CalendarActivity.this.switchFragment(MonthCalendarFragment.class, "CalendarWeekFragment",
            1);
        } else if (position == 0) {
          CalendarActivity.this.switchFragment(DayCalendarFragment.class, "CalendarDayFragment", 0);
        }
      }

      @Override
      public void onTabReselect(int i) {
      }
    });
    this.titleBarView.setOnTitleBarClickListener(this);
    this.titleBarView.backView.setOnClickListener((v) -> onBackClicked(v));
  }

  // 初始化标题栏
  public void initTitleBar()
  {
    this.titleBarView.backView.setVisibility(View.VISIBLE);
    if (TextUtils.isEmpty(this.switchTitle))
      this.titleBarView.setTitle(getString(StringRes.calendar_title));
    else {
      this.titleBarView.setTitle(this.switchTitle);
    }
    this.titleBarView.refreshTitle();
    this.titleBarView.setBackgroundResource(ColorIds.title_bar_bg);
    this.titleBarView.refreshStyle();
  }

  private void onBackClicked(View v)
  {
    onBackClick();
  }

  /**
   * 主要用于fragment切换
   *
   * @param fragmentClazz Fragment实例对应的class
   * @param fragmentName  Fragment实例对应的标示
   * @param position      Tab位置
   */
  public void switchFragment(Class fragmentClazz, String fragmentName, int position) {
    // Stored first so that onSaveInstanceState persists the tab the user last chose.
    this.position = position;
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    BaseCalendarFragment fragment = (BaseCalendarFragment) getSupportFragmentManager()
      .findFragmentByTag(fragmentName);
    Intent intent = getIntent();
    // The intent's extras are the base of the arguments, and the keys put below overwrite any
    // entries of the same name.
    Bundle bundle = intent == null ? null : intent.getExtras();
    if (bundle == null) {
      bundle = new Bundle();
    }
    if (currentFragment != null) {
      ft.hide(currentFragment);
    }
    bundle.putInt("data_type", dataType);
    bundle.putInt("position", position);
    bundle.putBoolean("from_activity", fromActivity);
    bundle.putSerializable("calendar_date", selectedDate);
    bundle.putBoolean("three_circle_flag", threeCircleFlag);
    bundle.putInt("data_come_from", comeFrom);
    if (fragment == null) {
      try {
        // newInstance needs a public no-argument constructor; if it throws, the trace is printed,
        // nothing is added, the commit still runs, and currentFragment ends up null.
        fragment = (BaseCalendarFragment) fragmentClazz.newInstance();
        ft.add(ViewIds.fragment_container,
          fragment, fragmentName);
        fragment.setArguments(bundle);
        fragment.setListener(this);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      }

      ft.commit();
    } else {
      ft.show(fragment);
      // A reused fragment is given fresh arguments and the listener again, so it sees the current
      // dataType, date and flags.
      fragment.setArguments(bundle);
      fragment.setListener(this);
      ft.commit();
    }
    currentFragment = fragment;
  }

  @Override
  public void onDateSelected(LocalDate localDate)
  {
    // Selections go through DateUtils.getWeekMonday before reaching the title bar with mode 1,
    // clicks pass the date unchanged with mode 2, and unselection uses mode 0.
    LocalDate value = DateUtils.getWeekMonday(localDate);
    this.titleBarView.updateDate(value, 1);
  }

  @Override
  public void onDateClicked(LocalDate date)
  {
    this.titleBarView.updateDate(date, 2);
  }

  @Override
  public void onDateUnselected(LocalDate date)
  {
    this.titleBarView.updateDate(date, 0);
  }

  public void onBackClick()
  {
    // The isFinishing check keeps repeated back taps from calling finish again.
    if (!isFinishing()) finish();
  }

  /**
   * 获取fragment的tag
   *
   * @param position 位置
   * @return 对应标签
   */
  public final String getFragmentTag(int position) {
    if (this.threeCircleFlag) {
      return "CalendarThreeCircleFragment";
    }
    if (position == 2) {
      return "CalendarMonthFragment";
    }
    if (position == 1) {
      return "CalendarWeekFragment";
    }
    return "CalendarDayFragment";
  }

  public void onCalendarClick()
  {
    // Throws if called before any fragment has been switched in, because currentFragment is still
    // null.
    currentFragment.onCalendarReady();
  }

  @Override
  public void onTitleClick()
  {
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 16 is UI_MODE_NIGHT_NO, so the app's default
    // night mode is set to match the system's current mode.
    int currentMode = getResources().getConfiguration().uiMode & 0x30;

    AppLogger.logDebug("CalendarTag", "onConfigurationChanged invoke!!" + currentMode);
    if (currentMode == 16) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
    else {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }
    // recreate saves instance state, so onSaveInstanceState stores position and the new instance
    // reopens the same tab.
    recreate();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      AppLogger.logDebug("CalendarTag", "savedInstanceState is not null!!");
    }
    // titleBarView must be assigned before initData, which calls setSwitchVisible and tabLayout on
    // it.
    this.binding = TitleBarBinding.inflate(getLayoutInflater());
    setContentView(this.binding.getRoot());
    this.titleBarView = binding.titleBar;
    this.fragmentContainer = binding.contentFrame;
    AppLogger.logDebug("CalendarTag", "onCreate invoke!!");
    initData();
    StatusBarUtils.INSTANCE.setLightStatusBar(getWindow(), false);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Kept in HealthPrefs rather than outState, so it outlives this instance and is read by the
    // next initData before the intent's position.
    HealthPrefs.INSTANCE.setCALENDAR_FRAGMENT_POSITION(this.position);
    AppLogger.logDebug("CalendarTag", "onSaveInstanceState invoke!!");
  }
}
