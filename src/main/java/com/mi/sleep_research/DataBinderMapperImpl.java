/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding for this
 * module's layouts, as a mapper used by the androidx data binding library. A LayoutRes id is first
 * narrowed by layoutIdMap to a small local id from 1 to 39. getDataBinder then switches on that
 * local id, checks that the root view's tag names the same layout, and builds the binding.
 * getLayoutId goes the other way, from a tag string to the LayoutRes id through
 * InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through
 * InnerIdNameLookup. The lookup tables are filled in static initializers when the class loads, and
 * collectDependencies lists the mappers of other modules.
 */
package com.mi.sleep_research;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import belvavia.LayoutRes;

import app.sleep.binding.SleepDataBinding;
import app.sleep.binding.SleepScrollBinding;
import app.sleep.binding.SleepListBinding;
import app.sleep.binding.RecyclerTextBinding;
import app.sleep.binding.SportResearchBinding;
import app.sleep.binding.NestedRecyclerBinding;
import app.sleep.binding.ItemSummaryBinding;
import app.sleep.binding.InfoRowBinding;
import app.sleep.binding.DetailItemBinding;
import app.sleep.binding.CardRowBinding;
import app.sleep.binding.ButtonRowBinding;
import app.sleep.binding.ConstraintFrameBinding;
import app.sleep.binding.TitleBarBinding;
import app.sleep.binding.WebButtonBinding;
import app.sleep.binding.IconLabelBinding;
import app.sleep.binding.TitleBarContentBinding;
import app.sleep.binding.SleepLineChartBindingImpl;
import app.sleep.binding.RecyclerViewBindingImpl;
import app.sleep.binding.ListItemBindingImpl;
import app.sleep.binding.FragmentRecyclerBindingImpl;
import app.sleep.binding.SleepAnalyzeBindingImpl;
import app.sleep.binding.ItemBindingImpl;
import app.sleep.binding.FragmentCalendarMonthBelvaViaBinding;
import app.sleep.binding.HospitalBelvaViaDayFragmentBinding;
import app.sleep.binding.HospitalBelvaviaCompareTitleViewBinding;
import app.sleep.binding.FragmentCommonDayWeekMonthSleepBinding;
import app.sleep.binding.HospitalBelvaViaDetailsActivityMainBinding;
import app.sleep.binding.HospitalBelvaviaLineChartItemBinding;
import app.sleep.binding.FragmentCommonDayWeekMonthBelvaViaBinding;
import app.sleep.binding.HospitalBelvaViaInsomniaNoDataCardBinding;
import app.sleep.binding.HospitalBelvaviaReportItemTitleViewBinding;
import app.sleep.binding.FragmentBelvaViaDaySubBinding;
import app.sleep.binding.ContentListBindingImpl;
import app.sleep.binding.TitleValueBindingImpl;
import app.sleep.binding.TabPageBindingImpl;
import app.sleep.binding.LoadingListBindingImpl;
import app.sleep.binding.FlexTagsBindingImpl;
import app.sleep.binding.SleepEvaluateRemindBinding;
import app.sleep.binding.SleepAnalyzeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps its tables in step: each layout needs a local id constant, a layoutIdMap entry, a case in
 * getDataBinder and a key in InnerLayoutIdLookup.sKeys. Without the layoutIdMap entry,
 * getDataBinder returns null for that layout. Without the sKeys entry, getLayoutId returns 0 for
 * its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and run without gaps to 39. 0 must never be used, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this module".
   */
  private static final int LAYOUT_ACTIVITYSLEEPEVALUATEREMIND = 1;

  /**
   * The values only need to be distinct and positive, and each must match one case label. Their
   * order follows the put calls below, not the numeric order of the resource ids.
   */
  private static final int LAYOUT_ACTIVITYSLEEPRESEARCHANALYZE = 2;

  private static final int LAYOUT_CHARTBARITEMDATARECORDS = 3;

  private static final int LAYOUT_FRAGMENTBLOODPRESSUREWEEKITEMSLEEP = 4;

  private static final int LAYOUT_FRAGMENTCALENDARBASESLEEP = 5;

  private static final int LAYOUT_FRAGMENTCALENDARBASESLEEPRESEARCH = 6;

  private static final int LAYOUT_FRAGMENTCALENDARDAYSLEEPRESEARCH = 7;

  private static final int LAYOUT_FRAGMENTCALENDARMONTHSLEEPRESEARCH = 8;

  private static final int LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHSLEEP = 9;

  private static final int LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHSLEEPRESEARCH = 10;

  private static final int LAYOUT_FRAGMENTSLEEPRESEARCHDAYSUB = 11;

  private static final int LAYOUT_FRAGMENTSPORTRESEARCHBASICSLEEP = 12;

  private static final int LAYOUT_HEALTHFRAGMENTSLEEPRHYTHMALLFRAGMENT = 13;

  private static final int LAYOUT_HOSPITALCHARTBARTITLEVIEW = 14;

  private static final int LAYOUT_HOSPITALSLEEPDAYFRAGMENT = 15;

  private static final int LAYOUT_HOSPITALSLEEPDETAILSACTIVITYMAIN = 16;

  private static final int LAYOUT_HOSPITALSLEEPPRIVACYMANAGEMENTACTIVITY = 17;

  private static final int LAYOUT_HOSPITALSLEEPQUESTIONNAIREEVALUATIONACTIVITY = 18;

  private static final int LAYOUT_HOSPITALSLEEPQUESTIONNAIRESURVEYACTIVITY = 19;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHCHARTBARFRAGMENT = 20;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHCHARTSFRAGMENT = 21;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHDAYFRAGMENT = 22;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHDETAILSACTIVITYMAIN = 23;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHINSOMNIANODATACARD = 24;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHINSOMNIARISKCARD = 25;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHSLEEPDATA = 26;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHSLEEPDIARY = 27;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHSLEEPDIARYDIALOG = 28;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHSLEEPEVALUATE = 29;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHSUPPORTEDDEVICESCARD = 30;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHWEEKMONTHFRAGMENT = 31;

  private static final int LAYOUT_HOSPITALSLEEPRISKTITLEVIEW = 32;

  private static final int LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESACTIVITY = 33;

  private static final int LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESCARD = 34;

  /**
   * This constant carries a sleep research name but is paired with the
   * hospital_belvavia_compare_title_view resource and tag. The switch pairs layouts by value, so
   * the constant's name has no effect on the code.
   */
  private static final int LAYOUT_HOSPITALSLEEPRESEARCHCOMPARETITLEVIEW = 35;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHLINECHARTITEM = 36;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHREPORTITEMTITLEVIEW = 37;

  private static final int LAYOUT_HOSPITALSLEEPRESEARCHTITLEVIEW = 38;

  /**
   * Highest local id; layoutIdMap and InnerLayoutIdLookup are both sized for these 39 entries.
   */
  private static final int LAYOUT_HOSPITALSLEEPFRAGMENTRECYCLER = 39;

  /**
   * Keyed by LayoutRes values, which can be large and scattered, and holding the dense local ids
   * above; SparseIntArray stores both as plain ints without boxing. The field must come before the
   * static block below, because static initializers run in text order and that block writes into
   * this map.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(39);

  static {
    // Each LayoutRes value must be distinct. put replaces the value for a key that is already
    // present, so a repeated resource id would keep only the later local id and send the earlier
    // layout to the wrong case.
    layoutIdMap.put(LayoutRes.activity_sleep_evaluate_remind, LAYOUT_ACTIVITYSLEEPEVALUATEREMIND);
    layoutIdMap.put(LayoutRes.activity_sleep_research_analyze, LAYOUT_ACTIVITYSLEEPRESEARCHANALYZE);
    layoutIdMap.put(LayoutRes.chart_bar_item_data_records, LAYOUT_CHARTBARITEMDATARECORDS);
    layoutIdMap.put(LayoutRes.fragment_blood_pressure_week_item_sleep, LAYOUT_FRAGMENTBLOODPRESSUREWEEKITEMSLEEP);
    layoutIdMap.put(LayoutRes.fragment_calendar_base_sleep, LAYOUT_FRAGMENTCALENDARBASESLEEP);
    layoutIdMap.put(LayoutRes.fragment_calendar_base_sleep_research, LAYOUT_FRAGMENTCALENDARBASESLEEPRESEARCH);
    layoutIdMap.put(LayoutRes.fragment_calendar_day_sleep_research, LAYOUT_FRAGMENTCALENDARDAYSLEEPRESEARCH);
    layoutIdMap.put(LayoutRes.fragment_calendar_month_sleep_research, LAYOUT_FRAGMENTCALENDARMONTHSLEEPRESEARCH);
    layoutIdMap.put(LayoutRes.fragment_common_day_week_month_sleep, LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHSLEEP);
    layoutIdMap.put(LayoutRes.fragment_common_day_week_month_sleep_research, LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHSLEEPRESEARCH);
    layoutIdMap.put(LayoutRes.fragment_sleep_research_day_sub, LAYOUT_FRAGMENTSLEEPRESEARCHDAYSUB);
    layoutIdMap.put(LayoutRes.fragment_sport_research_basic_sleep, LAYOUT_FRAGMENTSPORTRESEARCHBASICSLEEP);
    layoutIdMap.put(LayoutRes.health_fragment_sleep_rhythm_all_fragment, LAYOUT_HEALTHFRAGMENTSLEEPRHYTHMALLFRAGMENT);
    layoutIdMap.put(LayoutRes.hospital_chart_bar_title_view, LAYOUT_HOSPITALCHARTBARTITLEVIEW);
    layoutIdMap.put(LayoutRes.hospital_sleep_day_fragment, LAYOUT_HOSPITALSLEEPDAYFRAGMENT);
    layoutIdMap.put(LayoutRes.hospital_sleep_details_activity_main, LAYOUT_HOSPITALSLEEPDETAILSACTIVITYMAIN);
    layoutIdMap.put(LayoutRes.hospital_sleep_privacy_management_activity, LAYOUT_HOSPITALSLEEPPRIVACYMANAGEMENTACTIVITY);
    layoutIdMap.put(LayoutRes.hospital_sleep_questionnaire_evaluation_activity, LAYOUT_HOSPITALSLEEPQUESTIONNAIREEVALUATIONACTIVITY);
    layoutIdMap.put(LayoutRes.hospital_sleep_questionnaire_survey_activity, LAYOUT_HOSPITALSLEEPQUESTIONNAIRESURVEYACTIVITY);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_chart_bar_fragment, LAYOUT_HOSPITALSLEEPRESEARCHCHARTBARFRAGMENT);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_charts_fragment, LAYOUT_HOSPITALSLEEPRESEARCHCHARTSFRAGMENT);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_day_fragment, LAYOUT_HOSPITALSLEEPRESEARCHDAYFRAGMENT);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_details_activity_main, LAYOUT_HOSPITALSLEEPRESEARCHDETAILSACTIVITYMAIN);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_insomnia_no_data_card, LAYOUT_HOSPITALSLEEPRESEARCHINSOMNIANODATACARD);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_insomnia_risk_card, LAYOUT_HOSPITALSLEEPRESEARCHINSOMNIARISKCARD);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_sleep_data, LAYOUT_HOSPITALSLEEPRESEARCHSLEEPDATA);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_sleep_diary, LAYOUT_HOSPITALSLEEPRESEARCHSLEEPDIARY);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_sleep_diary_dialog, LAYOUT_HOSPITALSLEEPRESEARCHSLEEPDIARYDIALOG);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_sleep_evaluate, LAYOUT_HOSPITALSLEEPRESEARCHSLEEPEVALUATE);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_supported_devices_card, LAYOUT_HOSPITALSLEEPRESEARCHSUPPORTEDDEVICESCARD);
    layoutIdMap.put(LayoutRes.hospital_sleep_research_week_month_fragment, LAYOUT_HOSPITALSLEEPRESEARCHWEEKMONTHFRAGMENT);
    layoutIdMap.put(LayoutRes.hospital_sleep_risk_title_view, LAYOUT_HOSPITALSLEEPRISKTITLEVIEW);
    layoutIdMap.put(LayoutRes.hospital_sleep_supported_devices_activity, LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESACTIVITY);
    layoutIdMap.put(LayoutRes.hospital_sleep_supported_devices_card, LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESCARD);
    // The four hospital_belvavia layouts use the constants numbered 35 to 38, so getDataBinder
    // checks their tags against the hospital_belvavia names and not against the constant names.
    layoutIdMap.put(LayoutRes.hospital_belvavia_compare_title_view, LAYOUT_HOSPITALSLEEPRESEARCHCOMPARETITLEVIEW);
    layoutIdMap.put(LayoutRes.hospital_belvavia_line_chart_item, LAYOUT_HOSPITALSLEEPRESEARCHLINECHARTITEM);
    layoutIdMap.put(LayoutRes.hospital_belvavia_report_item_title_view, LAYOUT_HOSPITALSLEEPRESEARCHREPORTITEMTITLEVIEW);
    layoutIdMap.put(LayoutRes.hospital_belvavia_title_view, LAYOUT_HOSPITALSLEEPRESEARCHTITLEVIEW);
    // The resource field here is fragmentRecycler, but the tag checked in case 39 and the key in
    // InnerLayoutIdLookup are spelled hospital_sleep_fragment_recycler. Nothing derives one
    // spelling from the other, so a rename on either side has to be copied by hand to the other
    // places.
    layoutIdMap.put(LayoutRes.fragmentRecycler, LAYOUT_HOSPITALSLEEPFRAGMENTRECYCLER);
  }

  /**
   * Builds a new list on every call, holding 22 mappers: one from the data binding base adapters
   * library and the rest from other modules of the program. This class returns null or 0 for their
   * layouts and ids, so adding or removing an entry here changes which bindings can be resolved at
   * all.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 22 equals the number of add calls below, so the list does not grow
    // while it is filled. Keep the two numbers in step when entries change.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.health.hospital.export.DataBinderMapperImpl());
    result.add(new com.health.userinfo.export.DataBinderMapperImpl());
    result.add(new com.mi.command.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.data.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.statistics.export.DataBinderMapperImpl());
    result.add(new com.mi.hospital.ui.DataBinderMapperImpl());
    result.add(new com.mi.research.account.DataBinderMapperImpl());
    result.add(new com.mi.research.device.manager.DataBinderMapperImpl());
    result.add(new com.mi.research.project.DataBinderMapperImpl());
    result.add(new com.mi.research.upgrade.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.fitness.sync.export.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.cache.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.chart.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.webview.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
    // Entries keep the order of the add calls. Nothing removes duplicates, so adding the same
    // mapper twice puts two instances in the list.
    return result;
  }

  /**
   * Resolves a binding for a layout with a single root. layoutId must be a LayoutRes value and
   * view must be the inflated root that carries the layout's tag. The method returns null when
   * layoutId is not one of this module's 39 layouts. It throws RuntimeException when the root has
   * no tag, and IllegalArgumentException when the tag names a layout other than layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is how a layout from another module
    // appears here. For example, LayoutRes.fragment_calendar_base_sleep gives 5, which selects the
    // case that builds TitleBarBinding.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Every stored value lies between 1 and 39, so this test is the same as asking whether
    // layoutIdMap has an entry for layoutId.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag is checked before any case runs, so a missing tag fails with this message for
        // every layout instead of an "is invalid" message that quotes null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so none falls through. Each value in
      // layoutIdMap has a case, so when this line is reached the switch always matches.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSLEEPEVALUATEREMIND: {
          // The literal is on the left of equals, so a tag that is not a String, or a String that
          // names another layout, fails the test. Each tag is "layout/" plus the resource name
          // plus "_0", the same text that InnerLayoutIdLookup uses as its key.
          if("layout/activity_sleep_evaluate_remind_0".equals(tag)) {
            return new SleepEvaluateRemindBinding(component, view);
          }
          // Reached, for example, when a view tagged "layout/activity_sleep_research_analyze_0" is
          // passed with LayoutRes.activity_sleep_evaluate_remind as layoutId. The id selects case
          // 1, the tag does not match that case's literal, and the message quotes the tag that was
          // received.
          throw new IllegalArgumentException("The tag for activity_sleep_evaluate_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLEEPRESEARCHANALYZE: {
          if("layout/activity_sleep_research_analyze_0".equals(tag)) {
            return new SleepAnalyzeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sleep_research_analyze is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARTBARITEMDATARECORDS: {
          if("layout/chart_bar_item_data_records_0".equals(tag)) {
            // The binding class for each layout is set by its case alone and is not derived from
            // the layout name. chart_bar_item_data_records builds ItemSummaryBinding, so switching
            // a layout to another class means editing only this return.
            return new ItemSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_bar_item_data_records is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLOODPRESSUREWEEKITEMSLEEP: {
          if("layout/fragment_blood_pressure_week_item_sleep_0".equals(tag)) {
            return new CardRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blood_pressure_week_item_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARBASESLEEP: {
          if("layout/fragment_calendar_base_sleep_0".equals(tag)) {
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_base_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARBASESLEEPRESEARCH: {
          if("layout/fragment_calendar_base_sleep_research_0".equals(tag)) {
            return new TitleBarContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_base_sleep_research is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARDAYSLEEPRESEARCH: {
          if("layout/fragment_calendar_day_sleep_research_0".equals(tag)) {
            // Some cases build a class whose name ends in Impl, like this one, and others build a
            // plain binding class. All of them receive the same component and view and are
            // returned as ViewDataBinding.
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_day_sleep_research is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARMONTHSLEEPRESEARCH: {
          if("layout/fragment_calendar_month_sleep_research_0".equals(tag)) {
            return new FragmentCalendarMonthBelvaViaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_month_sleep_research is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHSLEEP: {
          if("layout/fragment_common_day_week_month_sleep_0".equals(tag)) {
            return new FragmentCommonDayWeekMonthSleepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_day_week_month_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHSLEEPRESEARCH: {
          if("layout/fragment_common_day_week_month_sleep_research_0".equals(tag)) {
            return new FragmentCommonDayWeekMonthBelvaViaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_day_week_month_sleep_research is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPRESEARCHDAYSUB: {
          if("layout/fragment_sleep_research_day_sub_0".equals(tag)) {
            return new FragmentBelvaViaDaySubBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_research_day_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTRESEARCHBASICSLEEP: {
          if("layout/fragment_sport_research_basic_sleep_0".equals(tag)) {
            return new TabPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport_research_basic_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHFRAGMENTSLEEPRHYTHMALLFRAGMENT: {
          if("layout/health_fragment_sleep_rhythm_all_fragment_0".equals(tag)) {
            return new FlexTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_fragment_sleep_rhythm_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALCHARTBARTITLEVIEW: {
          if("layout/hospital_chart_bar_title_view_0".equals(tag)) {
            return new SleepDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_chart_bar_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPDAYFRAGMENT: {
          if("layout/hospital_sleep_day_fragment_0".equals(tag)) {
            return new SleepListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_day_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPDETAILSACTIVITYMAIN: {
          if("layout/hospital_sleep_details_activity_main_0".equals(tag)) {
            return new SportResearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_details_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPPRIVACYMANAGEMENTACTIVITY: {
          if("layout/hospital_sleep_privacy_management_activity_0".equals(tag)) {
            return new InfoRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_privacy_management_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPQUESTIONNAIREEVALUATIONACTIVITY: {
          if("layout/hospital_sleep_questionnaire_evaluation_activity_0".equals(tag)) {
            return new ButtonRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_questionnaire_evaluation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPQUESTIONNAIRESURVEYACTIVITY: {
          if("layout/hospital_sleep_questionnaire_survey_activity_0".equals(tag)) {
            return new WebButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_questionnaire_survey_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHCHARTBARFRAGMENT: {
          if("layout/hospital_sleep_research_chart_bar_fragment_0".equals(tag)) {
            return new SleepLineChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_chart_bar_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHCHARTSFRAGMENT: {
          if("layout/hospital_sleep_research_charts_fragment_0".equals(tag)) {
            return new SleepAnalyzeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_charts_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHDAYFRAGMENT: {
          if("layout/hospital_sleep_research_day_fragment_0".equals(tag)) {
            return new HospitalBelvaViaDayFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_day_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHDETAILSACTIVITYMAIN: {
          if("layout/hospital_sleep_research_details_activity_main_0".equals(tag)) {
            return new HospitalBelvaViaDetailsActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_details_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHINSOMNIANODATACARD: {
          if("layout/hospital_sleep_research_insomnia_no_data_card_0".equals(tag)) {
            return new HospitalBelvaViaInsomniaNoDataCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_insomnia_no_data_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHINSOMNIARISKCARD: {
          if("layout/hospital_sleep_research_insomnia_risk_card_0".equals(tag)) {
            return new ContentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_insomnia_risk_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHSLEEPDATA: {
          if("layout/hospital_sleep_research_sleep_data_0".equals(tag)) {
            return new LoadingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_sleep_data is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHSLEEPDIARY: {
          if("layout/hospital_sleep_research_sleep_diary_0".equals(tag)) {
            return new SleepScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_sleep_diary is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHSLEEPDIARYDIALOG: {
          if("layout/hospital_sleep_research_sleep_diary_dialog_0".equals(tag)) {
            return new RecyclerTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_sleep_diary_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHSLEEPEVALUATE: {
          if("layout/hospital_sleep_research_sleep_evaluate_0".equals(tag)) {
            return new NestedRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_sleep_evaluate is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHSUPPORTEDDEVICESCARD: {
          if("layout/hospital_sleep_research_supported_devices_card_0".equals(tag)) {
            return new DetailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_supported_devices_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHWEEKMONTHFRAGMENT: {
          if("layout/hospital_sleep_research_week_month_fragment_0".equals(tag)) {
            return new ConstraintFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_research_week_month_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRISKTITLEVIEW: {
          if("layout/hospital_sleep_risk_title_view_0".equals(tag)) {
            return new IconLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_risk_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESACTIVITY: {
          if("layout/hospital_sleep_supported_devices_activity_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_supported_devices_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESCARD: {
          if("layout/hospital_sleep_supported_devices_card_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_supported_devices_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHCOMPARETITLEVIEW: {
          if("layout/hospital_belvavia_compare_title_view_0".equals(tag)) {
            return new HospitalBelvaviaCompareTitleViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_belvavia_compare_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHLINECHARTITEM: {
          if("layout/hospital_belvavia_line_chart_item_0".equals(tag)) {
            return new HospitalBelvaviaLineChartItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_belvavia_line_chart_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHREPORTITEMTITLEVIEW: {
          if("layout/hospital_belvavia_report_item_title_view_0".equals(tag)) {
            return new HospitalBelvaviaReportItemTitleViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_belvavia_report_item_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRESEARCHTITLEVIEW: {
          if("layout/hospital_belvavia_title_view_0".equals(tag)) {
            return new TitleValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_belvavia_title_view is invalid. Received: " + tag);
        }
        // Case 39 is the highest local id and the only one whose tag text differs from its
        // LayoutRes field name. The literal here must equal the key in InnerLayoutIdLookup for
        // getLayoutId and this method to agree on the same view.
        case  LAYOUT_HOSPITALSLEEPFRAGMENTRECYCLER: {
          if("layout/hospital_sleep_fragment_recycler_0".equals(tag)) {
            return new FragmentRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_fragment_recycler is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdMap has no entry for layoutId. Null signals that the layout does
    // not belong to this module.
    return null;
  }

  // No merged layouts here; only checks that the first root view is tagged.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the map is read, which guarantees that views[0]
    // below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, where 0 again means the layout is not
    // listed.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected; the other entries of views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view form, a known layout whose first root has no tag fails at once.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both known and unknown layouts end here once the tag check passes.
    return null;
  }

  /**
   * Maps a root view tag back to its LayoutRes id, giving 0 for a null or unknown tag. For
   * example, "layout/hospital_sleep_day_fragment_0" gives LayoutRes.hospital_sleep_day_fragment.
   * Passing that id with the same tagged view to getDataBinder returns SleepListBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map is read. No null key is ever stored, so the result for a null tag is
    // 0 in either case.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the value is held as an Integer and unboxed
    // only after the null check. Unboxing the result of get directly would throw
    // NullPointerException for an unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id. Any id other than 0, 1 or 2 gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerIdNameLookup.sKeys.get(id);
  }

  /**
   * Holds the three binding variable names this module knows, keyed by their numeric ids.
   */
  public static class InnerIdNameLookup {
    /**
     * The capacity of 3 matches the three put calls below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(1, "SleepViewModel");
      // Id 0 maps to "_all" and ids 1 and 2 name the two variables. The order of the puts does not
      // matter, because SparseArray keeps its keys sorted.
      sKeys.put(0, "_all");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Reverse table for getLayoutId, from tag string to LayoutRes id. Its keys are the same literals
   * that getDataBinder compares against, so the two must change together.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Sized for the 39 layouts. Each key follows the pattern "layout/" + resource name + "_0". For
     * example, fragment_calendar_base_sleep gives "layout/fragment_calendar_base_sleep_0".
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Keys are matched exactly by String hashing and equals, so case and the trailing "_0" must
      // agree with the view tag. For example, "layout/activity_sleep_evaluate_remind" without the
      // suffix gives 0 from getLayoutId.
      sKeys.put("layout/activity_sleep_evaluate_remind_0", LayoutRes.activity_sleep_evaluate_remind);
      sKeys.put("layout/activity_sleep_research_analyze_0", LayoutRes.activity_sleep_research_analyze);
      sKeys.put("layout/chart_bar_item_data_records_0", LayoutRes.chart_bar_item_data_records);
      sKeys.put("layout/fragment_blood_pressure_week_item_sleep_0", LayoutRes.fragment_blood_pressure_week_item_sleep);
      sKeys.put("layout/fragment_calendar_base_sleep_0", LayoutRes.fragment_calendar_base_sleep);
      sKeys.put("layout/fragment_calendar_base_sleep_research_0", LayoutRes.fragment_calendar_base_sleep_research);
      sKeys.put("layout/fragment_calendar_day_sleep_research_0", LayoutRes.fragment_calendar_day_sleep_research);
      sKeys.put("layout/fragment_calendar_month_sleep_research_0", LayoutRes.fragment_calendar_month_sleep_research);
      sKeys.put("layout/fragment_common_day_week_month_sleep_0", LayoutRes.fragment_common_day_week_month_sleep);
      sKeys.put("layout/fragment_common_day_week_month_sleep_research_0", LayoutRes.fragment_common_day_week_month_sleep_research);
      sKeys.put("layout/fragment_sleep_research_day_sub_0", LayoutRes.fragment_sleep_research_day_sub);
      sKeys.put("layout/fragment_sport_research_basic_sleep_0", LayoutRes.fragment_sport_research_basic_sleep);
      sKeys.put("layout/health_fragment_sleep_rhythm_all_fragment_0", LayoutRes.health_fragment_sleep_rhythm_all_fragment);
      sKeys.put("layout/hospital_chart_bar_title_view_0", LayoutRes.hospital_chart_bar_title_view);
      sKeys.put("layout/hospital_sleep_day_fragment_0", LayoutRes.hospital_sleep_day_fragment);
      sKeys.put("layout/hospital_sleep_details_activity_main_0", LayoutRes.hospital_sleep_details_activity_main);
      sKeys.put("layout/hospital_sleep_privacy_management_activity_0", LayoutRes.hospital_sleep_privacy_management_activity);
      sKeys.put("layout/hospital_sleep_questionnaire_evaluation_activity_0", LayoutRes.hospital_sleep_questionnaire_evaluation_activity);
      sKeys.put("layout/hospital_sleep_questionnaire_survey_activity_0", LayoutRes.hospital_sleep_questionnaire_survey_activity);
      sKeys.put("layout/hospital_sleep_research_chart_bar_fragment_0", LayoutRes.hospital_sleep_research_chart_bar_fragment);
      sKeys.put("layout/hospital_sleep_research_charts_fragment_0", LayoutRes.hospital_sleep_research_charts_fragment);
      sKeys.put("layout/hospital_sleep_research_day_fragment_0", LayoutRes.hospital_sleep_research_day_fragment);
      sKeys.put("layout/hospital_sleep_research_details_activity_main_0", LayoutRes.hospital_sleep_research_details_activity_main);
      sKeys.put("layout/hospital_sleep_research_insomnia_no_data_card_0", LayoutRes.hospital_sleep_research_insomnia_no_data_card);
      sKeys.put("layout/hospital_sleep_research_insomnia_risk_card_0", LayoutRes.hospital_sleep_research_insomnia_risk_card);
      sKeys.put("layout/hospital_sleep_research_sleep_data_0", LayoutRes.hospital_sleep_research_sleep_data);
      sKeys.put("layout/hospital_sleep_research_sleep_diary_0", LayoutRes.hospital_sleep_research_sleep_diary);
      sKeys.put("layout/hospital_sleep_research_sleep_diary_dialog_0", LayoutRes.hospital_sleep_research_sleep_diary_dialog);
      sKeys.put("layout/hospital_sleep_research_sleep_evaluate_0", LayoutRes.hospital_sleep_research_sleep_evaluate);
      sKeys.put("layout/hospital_sleep_research_supported_devices_card_0", LayoutRes.hospital_sleep_research_supported_devices_card);
      sKeys.put("layout/hospital_sleep_research_week_month_fragment_0", LayoutRes.hospital_sleep_research_week_month_fragment);
      sKeys.put("layout/hospital_sleep_risk_title_view_0", LayoutRes.hospital_sleep_risk_title_view);
      sKeys.put("layout/hospital_sleep_supported_devices_activity_0", LayoutRes.hospital_sleep_supported_devices_activity);
      sKeys.put("layout/hospital_sleep_supported_devices_card_0", LayoutRes.hospital_sleep_supported_devices_card);
      sKeys.put("layout/hospital_belvavia_compare_title_view_0", LayoutRes.hospital_belvavia_compare_title_view);
      sKeys.put("layout/hospital_belvavia_line_chart_item_0", LayoutRes.hospital_belvavia_line_chart_item);
      sKeys.put("layout/hospital_belvavia_report_item_title_view_0", LayoutRes.hospital_belvavia_report_item_title_view);
      sKeys.put("layout/hospital_belvavia_title_view_0", LayoutRes.hospital_belvavia_title_view);
      // The key uses the name hospital_sleep_fragment_recycler while the value is the
      // fragmentRecycler field. This entry, case 39 and the layoutIdMap put for fragmentRecycler
      // together let a view with this tag go through getLayoutId and getDataBinder to
      // FragmentRecyclerBindingImpl.
      sKeys.put("layout/hospital_sleep_fragment_recycler_0", LayoutRes.fragmentRecycler);
    }
  }
}
