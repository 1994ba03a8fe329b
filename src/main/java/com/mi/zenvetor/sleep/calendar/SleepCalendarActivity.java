/*
 * Hosts one of three calendar fragments in a frame under a tabbed title bar and keeps the title
 * bar's date in step with them. onCreate inflates the title bar binding and then calls
 * initContent. initContent reads the intent extras and picks a starting tab: a position stored in
 * HealthPreferences wins over the intent's "position" extra. Every tab change goes through
 * switchFragment, which hides the current fragment and shows or creates the target by tag, giving
 * it a bundle with the activity's state. onSaveInstanceState writes the position back to
 * HealthPreferences for the next initContent.
 */
package com.mi.zenvetor.sleep.calendar;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatDelegate;
import app.base2.BaseActivity;
import app.sleep.ColorRes;
import app.sleep.LayoutIds;
import app.sleep.ViewIds;
import app.ui.binding2.TitleBarBinding;
import app.log.AppLogger;
import app.util2.DateUtils;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;
import com.xiaomi.fitness.baseui.calendar.view.StatusTableLayout;

import health.calendar.HealthPreferences;
import health.calendar.MonthCalendarFragment;
import health.calendar.MonthGridFragment;
import health.calendar.YearCalendarFragment;

import org.joda.time.LocalDate;

/**
 * Acts as the fragments' CalendarListener, so their date callbacks land here, and as the title
 * bar's click listener.
 */
public class SleepCalendarActivity extends BaseActivity implements BaseCalendarFragment.CalendarListener, DataTitleBarView.OnTitleBarClickListener {

    private static final String KEY_CALENDAR_DATE = "calendar_date";
    private static final String KEY_LODE_DATE = "local_date";
    private static final String KEY_DATA_EXTEND_VALUE = "data_extend_value";
    private static final String KEY_DATA_TYPE = "data_type";
    private static final String KEY_DATA_FROM_ACTIVITY = "from_activity";
    private static final String KEY_SWITCH_DAY_WEEK_MONTH = "switch_day_week_month";
    private static final String KEY_SWITCH_TITLE = "show_switch_title";
    private static final String KEY_ONLY_DATA_TAB = "only_day";
    private static final String DAY_TYPE = "CalendarDayFragment";
    private static final String WEEK_TYPE = "CalendarWeekFragment";
    private static final String MONTH_TYPE = "CalendarMonthFragment";
    public static final String CALENDAR_TAG = "CalendarTag";
    private static final String THREE_CIRCLE_TYPE = "CalendarThreeCircleFragment";
    private static final String KEY_DATA_COME_FROM = "data_come_from";
    private static final String KEY_THREE_CIRCLE_FLAG = "three_circle_flag";
    public DataTitleBarView titleBarView;
    public LocalDate selectedDate;
    public FrameLayout contentContainer;
    public BaseCalendarFragment currentFragment;

    /**
     * Stays -1 until initContent sets it, and is then overwritten on each switchFragment call.
     */
    public int position = -1;
    public int dataType = -1;

    /**
     * When true, fragmentTagFor returns the same tag for every position, but only for the initial
     * fragment, because onTabSelect uses fixed tags.
     */
    public boolean threeCircleFlag;

    public boolean switchDayWeekMonth;
    public String switchTitle;

    public int dataExtendValue;
    public int dataComeFrom = 0;
    public boolean fromActivity = false;
    public TitleBarBinding binding;
    public boolean onlyDay = false;

    /**
     * Starts as empty text, but initContent may set it to null when the extra is missing;
     * setupTitleBar handles both through TextUtils.isEmpty.
     */
    public SleepCalendarActivity() {
        this.switchTitle = "";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state is only logged; initContent still runs and rebuilds the content either
        // way.
        if (savedInstanceState != null) {
            AppLogger.logDebug(CALENDAR_TAG, "savedInstanceState is not null!!");
        }
        // The binding must be set up before initContent, because initContent and the methods it
        // calls use titleBarView.
        binding = TitleBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleBarView = binding.titleBarView;
        contentContainer = binding.frameLayout;
        AppLogger.logDebug(CALENDAR_TAG, "onCreate invoke!!");
        initContent();
        setActionBarShown(false);
    }


    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        super.onConfigurationChanged(newconfig);
        // The night bits are masked out of uiMode; for example NIGHT_YES gives 2. Any value other
        // than NIGHT_NO, including UNDEFINED, also maps to 2. The recreate call then rebuilds the
        // activity in that mode.
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        AppLogger.logDebug(CALENDAR_TAG, "onConfigurationChanged invoke!!" + currentNightMode);
        // 判断当前模式是深色还是亮色: 浅色 -> 1, 深色 -> 2
        AppCompatDelegate.setDefaultNightMode(currentNightMode == Configuration.UI_MODE_NIGHT_NO ? 1 : 2);
        recreate();
    }


    /**
     * If the intent is null, no fragment is switched in, and only listeners and the title are set
     * up.
     */
    public void initContent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                AppLogger.logDebug(CALENDAR_TAG, "initContentView invoke!! before get the mPosition " + position);
                //get the position data
                position = HealthPreferences.INSTANCE.getCALENDAR_FRAGMENT_POSITION();
                //no saved position, take it from the intent
                if (position == -1) {
                    position = bundle.getInt("position", 0);
                }
                AppLogger.logDebug(CALENDAR_TAG, "initContentView invoke!! get the mPosition " + position);
                selectedDate = (LocalDate) bundle.getSerializable(KEY_LODE_DATE);
                switchTitle = bundle.getString(KEY_SWITCH_TITLE);
            } else {
                // With no extras, an empty bundle stands in, so every later getter returns its
                // default (0 or false).
                position = HealthPreferences.INSTANCE.getCALENDAR_FRAGMENT_POSITION();
                if (position == -1) {
                    position = 0;
                }
                bundle = new Bundle();
            }
            // From here on, with or without extras, a missing key yields 0 or false unless a
            // default is given.
            dataExtendValue = bundle.getInt(KEY_DATA_EXTEND_VALUE);
            switchDayWeekMonth = bundle.getBoolean(KEY_SWITCH_DAY_WEEK_MONTH);
            fromActivity = bundle.getBoolean(KEY_DATA_FROM_ACTIVITY, false);
            if (!switchDayWeekMonth) {
                titleBarView.setSwitchVisible(false);
            } else {
                titleBarView.setSwitchVisible(true);
            }
            onlyDay = bundle.getBoolean(KEY_ONLY_DATA_TAB, false);
            dataType = bundle.getInt(KEY_DATA_TYPE, -1);
            threeCircleFlag = bundle.getBoolean(KEY_THREE_CIRCLE_FLAG, false);
            dataComeFrom = bundle.getInt(KEY_DATA_COME_FROM, 0);
            //only show day data
            if (onlyDay) {
                AppLogger.logDebug(CALENDAR_TAG, "initContentView invoke!! onlyDayTab branch " + position);
                // onlyDay forces tab 0 whatever position was read, and switchFragment then resets
                // position to 0.
                switchFragment(fragmentClassFor(0), fragmentTagFor(0), 0);
                titleBarView.tabLayout.setCurrentTab(0);
            } else {
                // A stored position outside 0 to 2 still opens MonthCalendarFragment, but the raw
                // value goes to setCurrentTab.
                switchFragment(fragmentClassFor(position), fragmentTagFor(position), position);
                titleBarView.tabLayout.setCurrentTab(position);
            }
        }
        setupListeners();
        setupTitleBar();

    }

    /**
     * Maps 2 to YearCalendarFragment and 1 to MonthGridFragment; any other value, such as -1 or 5,
     * falls back to MonthCalendarFragment.
     */
    public final Class fragmentClassFor(int p) {
        if (p == 2) {
            return YearCalendarFragment.class;
        }
        if (p == 1) {
            return MonthGridFragment.class;
        }
        return MonthCalendarFragment.class;
    }

    /**
     * Tags are lookup keys that pair with fragmentClassFor per position; for example 2 gives
     * MONTH_TYPE with YearCalendarFragment. This is the same pairing onTabSelect uses, so a tab
     * tap finds the instance created here.
     */
    public final String fragmentTagFor(int p) {
        if (threeCircleFlag) {
            return THREE_CIRCLE_TYPE;
        }
        if (p == 2) {
            return MONTH_TYPE;
        }
        if (p == 1) {
            return WEEK_TYPE;
        }
        return DAY_TYPE;
    }

    public void setupTitleBar() {
        titleBarView.backView.setVisibility(View.VISIBLE);
        // Covers both null and empty switchTitle, so a missing extra shows the default title.
        if (TextUtils.isEmpty(switchTitle)) {
            titleBarView.setTitle("历史数据");
        } else {
            titleBarView.setTitle(switchTitle);
        }
        titleBarView.refreshTitle();
        titleBarView.setBackgroundResource(ColorRes.title_bar_background);
        titleBarView.refreshStyle();
    }

    public void setupListeners() {
        titleBarView.tabLayout.setOnTabSelectListener(new StatusTableLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 2) {
                    switchFragment(YearCalendarFragment.class, MONTH_TYPE, 2);
                } else if (position == 1) {
                    switchFragment(MonthGridFragment.class, WEEK_TYPE, 1);
                } else if (position == 0) {
                    switchFragment(MonthCalendarFragment.class, DAY_TYPE, 0);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        titleBarView.setOnTitleBarClickListener(this);

        titleBarView.backView.setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * Sets position first, so onSaveInstanceState stores the last tab chosen even if creating the
     * fragment fails.
     */
    public void switchFragment(Class fragmentClazz, String fragmentTag, int switchPosition) {
        position = switchPosition;
        BaseCalendarFragment newFragment;
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // fragment already added under this tag
        newFragment = (BaseCalendarFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The current fragment is hidden in the same transaction, so only the target is visible
        // once the commit runs.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // The activity's state overwrites these keys on each switch, so the fragment always sees
        // the current position and date.
        bundle.putInt(KEY_DATA_TYPE, dataType);
        bundle.putInt("position", switchPosition);
        bundle.putBoolean(KEY_DATA_FROM_ACTIVITY, fromActivity);
        bundle.putSerializable(KEY_CALENDAR_DATE, selectedDate);
        bundle.putBoolean(KEY_THREE_CIRCLE_FLAG, threeCircleFlag);
        bundle.putInt(KEY_DATA_COME_FROM, dataComeFrom);

        if (newFragment == null) {
            try {
                // newInstance needs a public no-arg constructor. On failure the trace is printed,
                // only the hide is committed, and currentFragment becomes null.
                newFragment = (BaseCalendarFragment) fragmentClazz.newInstance();
                transaction
                        .add(ViewIds.frameLayout, newFragment, fragmentTag);
                newFragment.setArguments(bundle);
                newFragment.setListener(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            transaction.commit();
        } else {
            transaction.show(newFragment);
            newFragment.setArguments(bundle);
            newFragment.setListener(this);
            transaction.commit();
        }
        // Tracked for the next hide and for refreshFragment.
        currentFragment = newFragment;
    }

    @Override
    public void onDateSelected(LocalDate localDate) {
        titleBarView.updateDate(localDate, 2);
    }

    @Override
    public void onDateChanged(LocalDate localDate) {
        titleBarView.updateDate(localDate, 0);
    }

    @Override
    public void onPageChanged(LocalDate date) {
        // Normalised to the Monday of that week through DateUtils before the title bar sees it.
        LocalDate localDate = DateUtils.getWeekMonday(date);
        titleBarView.updateDate(localDate, 1);
    }

    public void finishIfAlive() {
        // Skips finish when the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    public void onCalendarReady() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back at the start of the next initContent, where it takes precedence over the
        // intent's "position" extra.
        HealthPreferences.INSTANCE.setCALENDAR_FRAGMENT_POSITION(position);
        AppLogger.logDebug(CALENDAR_TAG, "onSaveInstanceState invoke!!");
    }

    @Override
    public int getCount() {
        // Returns the calendar layout resource id, although onCreate sets its content view from
        // TitleBarBinding.
        return LayoutIds.calendar_layout;
    }

    public void refreshFragment() {
        // Requires a prior successful switchFragment; otherwise currentFragment is null.
        currentFragment.initData();
    }

    @Override
    public void onTitleClick() {
    }

    private void onBackClicked(View view) {
        finishIfAlive();
    }
}
