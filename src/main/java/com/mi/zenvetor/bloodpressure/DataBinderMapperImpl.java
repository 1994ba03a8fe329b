/*
 * Maps inflated root views to concrete ViewDataBinding classes for this module's 34 layouts. A
 * LayoutRes resource id is first turned into a local case number from 1 to 34 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the single tag expected
 * for that layout, and only then is the matching binding built. getLayoutId works the other way,
 * from tag string to resource id, through LayoutIdLookup, and convertBrIdToString names ids 0 to 6
 * through ViewModelNameLookup. collectDependencies supplies the 19 other mappers that are returned
 * alongside this one.
 */
package com.mi.zenvetor.bloodpressure;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BloodPressureChartBinding;
import app.databinding.BloodPressureItemBinding;
import app.databinding.BloodPressureItemBinding2;
import app.databinding.ItemBloodPressureBindingImpl;
import app.databinding.BloodPressureListBindingImpl;
import app.databinding.BloodPressureMainBindingImpl;
import app.databinding.BloodPressureTipBinding;
import app.databinding.ButtonsBindingImpl;
import app.databinding.CalendarDayBindingImpl;
import app.databinding.ChartBindingImpl;
import app.databinding.ConstraintLayoutBinding;
import app.databinding.DayOfWeekLayoutBinding;
import app.databinding.DetailContentBindingImpl;
import app.databinding.DetailPanelBindingImpl;
import app.databinding.DynamicReportBindingImpl;
import app.databinding.DynamicReportFragmentBindingImpl;
import app.databinding.FormBindingImpl;
import app.databinding.FragmentSwipeRefreshBinding;
import app.databinding.ItemCardHeaderBindingImpl;
import app.databinding.ListItemBindingImpl;
import app.databinding.RecordsBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.RecyclerOnlyBinding;
import app.databinding.RelativeRecyclerBinding;
import app.databinding.ReportItemBindingImpl;
import app.databinding.ScrollBloodPressureBinding;
import app.databinding.SettingsFragmentBindingImpl;
import app.databinding.SummaryCardBindingImpl;
import app.databinding.TextGroupItemBinding;
import app.databinding.TitleBarBindingImpl;
import app.databinding.UnsensibleBloodPressureBinding2;
import app.databinding.UnsensibleBloodPressureBindingImpl;
import app.databinding.UnsensibleBloodPressureFragmentBindingImpl;
import app.databinding.ViewPagerOnlyBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.LayoutRes;

/**
 * Instances hold no fields; all tables are static and filled during class initialization, so every
 * instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers start at 1 because getDataBinder reads a lookup result of 0 as "layout not
   * registered here". Each constant is both a table value and a switch label, so the values must
   * stay unique and positive.
   */
  private static final int LAYOUT_ACTIVITYDYNAMICBLOODPRESSUREREPORT = 1;

  private static final int LAYOUT_ACTIVITYUNSENSIBLEBLOODPRESSURECALIBRATE = 2;

  private static final int LAYOUT_ACTIVITYUNSENSIBLEBLOODPRESSURECALIBRATIONTIP = 3;

  private static final int LAYOUT_ACTIVITYUNSENSIBLEBLOODPRESSUREDETAIL = 4;

  private static final int LAYOUT_FRAGMENTBLOODPRESSUREDAYITEM = 5;

  private static final int LAYOUT_FRAGMENTCALENDARBASE = 6;

  private static final int LAYOUT_FRAGMENTCALENDARDAY = 7;

  private static final int LAYOUT_FRAGMENTCALENDARMONTH = 8;

  private static final int LAYOUT_FRAGMENTCOMMONDAYWEEKMONTH = 9;

  private static final int LAYOUT_FRAGMENTDYNAMICBLOODPRESSUREBASIC = 10;

  private static final int LAYOUT_FRAGMENTUNSENSIBLEBLOODPRESSUREBASIC = 11;

  private static final int LAYOUT_FRAGMENTUNSENSIBLEBLOODPRESSUREDETAIL = 12;

  private static final int LAYOUT_HOSPITALBLOODPRESSUREACTIVITYMAIN = 13;

  private static final int LAYOUT_HOSPITALBLOODPRESSUREAMBULATORYSETTINGS = 14;

  private static final int LAYOUT_HOSPITALBLOODPRESSUREBLOODPRESSURERECORDS = 15;

  private static final int LAYOUT_HOSPITALBLOODPRESSUREDOUBLELINECHARTITEM = 16;

  private static final int LAYOUT_HOSPITALBLOODPRESSUREDYNAMICDETAILS = 17;

  private static final int LAYOUT_HOSPITALBLOODPRESSUREDYNAMICINFOCARD = 18;

  private static final int LAYOUT_HOSPITALBLOODPRESSUREINFO28CARD = 19;

  private static final int LAYOUT_HOSPITALBLOODPRESSUREINFOCARD = 20;

  private static final int LAYOUT_HOSPITALBLOODPRESSURERECORDCHILDVIEWITEM = 21;

  private static final int LAYOUT_HOSPITALBLOODPRESSURESUPPORTEDDEVICESACTIVITY = 22;

  private static final int LAYOUT_HOSPITALBLOODPRESSURESUPPORTEDDEVICESCARD = 23;

  private static final int LAYOUT_HOSPITALBLOODPRESSURETITLEVIEW = 24;

  private static final int LAYOUT_LAYOUTEXPANDABLECOMMONHEADER = 25;

  private static final int LAYOUT_LAYOUTEXPANDABLERECORDDATA = 26;

  private static final int LAYOUT_RECORDS = 27;

  private static final int LAYOUT_RESEARCHCARDVIEW = 28;

  private static final int LAYOUT_UNSENSIBLEBLOODPRESSURECALIBRATECARD = 29;

  private static final int LAYOUT_UNSENSIBLEBLOODPRESSURETITLEVIEW = 30;

  private static final int LAYOUT_UNSENSIBLEBLOODPRESSURECALIBRATIONVIEW = 31;

  private static final int LAYOUT_UNSENSIBLEBLOODPRESSURECIRCADIANRHYTHMDAYVIEW = 32;

  private static final int LAYOUT_UNSENSIBLEBLOODPRESSURECIRCADIANRHYTHMMONTHVIEW = 33;

  private static final int LAYOUT_UNSENSIBLEBLOODPRESSURECIRCADIANRHYTHMWEEKVIEW = 34;

  /**
   * Capacity 34 matches the puts in the static block below. The keys are LayoutRes resource ids
   * and the values are the case constants above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs one layout resource with its case number. Adding a layout takes three
    // matching edits: an entry here, a case in the switch and a tag in LayoutIdLookup. A case
    // whose layout has no entry here is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_dynamic_bloodpressure_report, LAYOUT_ACTIVITYDYNAMICBLOODPRESSUREREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_unsensible_bloodpressure_calibrate, LAYOUT_ACTIVITYUNSENSIBLEBLOODPRESSURECALIBRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_unsensible_bloodpressure_calibration_tip, LAYOUT_ACTIVITYUNSENSIBLEBLOODPRESSURECALIBRATIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_unsensible_bloodpressure_detail, LAYOUT_ACTIVITYUNSENSIBLEBLOODPRESSUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_blood_pressure_day_item, LAYOUT_FRAGMENTBLOODPRESSUREDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_calendar_base, LAYOUT_FRAGMENTCALENDARBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_calendar_day, LAYOUT_FRAGMENTCALENDARDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_calendar_month, LAYOUT_FRAGMENTCALENDARMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_common_day_week_month, LAYOUT_FRAGMENTCOMMONDAYWEEKMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_dynamic_bloodpressure_basic, LAYOUT_FRAGMENTDYNAMICBLOODPRESSUREBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_unsensible_bloodpressure_basic, LAYOUT_FRAGMENTUNSENSIBLEBLOODPRESSUREBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_unsensible_bloodpressure_detail, LAYOUT_FRAGMENTUNSENSIBLEBLOODPRESSUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_activity_main, LAYOUT_HOSPITALBLOODPRESSUREACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_ambulatory_settings, LAYOUT_HOSPITALBLOODPRESSUREAMBULATORYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_blood_pressure_records, LAYOUT_HOSPITALBLOODPRESSUREBLOODPRESSURERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_double_line_chart_item, LAYOUT_HOSPITALBLOODPRESSUREDOUBLELINECHARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_dynamic_details, LAYOUT_HOSPITALBLOODPRESSUREDYNAMICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_dynamic_info_card, LAYOUT_HOSPITALBLOODPRESSUREDYNAMICINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_info_28_card, LAYOUT_HOSPITALBLOODPRESSUREINFO28CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_info_card, LAYOUT_HOSPITALBLOODPRESSUREINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_record_child_view_item, LAYOUT_HOSPITALBLOODPRESSURERECORDCHILDVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_supported_devices_activity, LAYOUT_HOSPITALBLOODPRESSURESUPPORTEDDEVICESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_supported_devices_card, LAYOUT_HOSPITALBLOODPRESSURESUPPORTEDDEVICESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.hospital_bloodpressure_title_view, LAYOUT_HOSPITALBLOODPRESSURETITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_expandable_common_header, LAYOUT_LAYOUTEXPANDABLECOMMONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_expandable_record_data, LAYOUT_LAYOUTEXPANDABLERECORDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.records, LAYOUT_RECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.research_card_view, LAYOUT_RESEARCHCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.unsensible_blood_pressure_calibrate_card, LAYOUT_UNSENSIBLEBLOODPRESSURECALIBRATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.unsensible_blood_pressure_title_view, LAYOUT_UNSENSIBLEBLOODPRESSURETITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.unsensible_bloodpressure_calibration_view, LAYOUT_UNSENSIBLEBLOODPRESSURECALIBRATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.unsensible_bloodpressure_circadianrhythm_day_view, LAYOUT_UNSENSIBLEBLOODPRESSURECIRCADIANRHYTHMDAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.unsensible_bloodpressure_circadianrhythm_month_view, LAYOUT_UNSENSIBLEBLOODPRESSURECIRCADIANRHYTHMMONTHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.unsensible_bloodpressure_circadianrhythm_week_view, LAYOUT_UNSENSIBLEBLOODPRESSURECIRCADIANRHYTHMWEEKVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 19 equals the number of adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    // The base adapters mapper comes first, then the dependency mappers sorted by package name.
    // These include the statistics export mapper, which registers no layouts itself and returns
    // two mappers of its own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.health.hospital.export.DataBinderMapperImpl());
    result.add(new com.mi.command.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.data.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.statistics.export.DataBinderMapperImpl());
    result.add(new com.mi.hospital.ui.DataBinderMapperImpl());
    result.add(new com.mi.research.account.DataBinderMapperImpl());
    result.add(new com.mi.research.device.manager.DataBinderMapperImpl());
    result.add(new com.mi.research.project.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.fitness.sync.export.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.cache.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.chart.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.webview.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view in three steps: resource id to case number, then a tag check, then
   * construction. It throws RuntimeException for a registered layout whose view has no tag and
   * IllegalArgumentException for a tag that belongs to a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unregistered layoutId gives 0, which skips the whole block and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, so an untagged view of an unknown layout
      // still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name with a "layout/" prefix and an "_0"
      // suffix. For example, LayoutRes.records maps to case 27, and only tag "layout/records_0"
      // builds BloodPressureListBindingImpl. There is no default branch, so a positive number with
      // no case leaves the switch and returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDYNAMICBLOODPRESSUREREPORT: {
          // equals is called on the literal, so a tag that is not a String fails the test and
          // reaches the throw instead of raising a ClassCastException.
          if ("layout/activity_dynamic_bloodpressure_report_0".equals(tag)) {
            return new DynamicReportBindingImpl(bindingComponent, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, so a non-String tag appears as its toString. Nothing in this method
          // catches the exception.
          throw new IllegalArgumentException("The tag for activity_dynamic_bloodpressure_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNSENSIBLEBLOODPRESSURECALIBRATE: {
          if ("layout/activity_unsensible_bloodpressure_calibrate_0".equals(tag)) {
            return new FormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_unsensible_bloodpressure_calibrate is invalid. Received: " + tag);
        }
        // Which binding class a case builds is decided only by its return statement, not by the
        // layout's name. Giving a layout a different binding means editing that one line.
        case  LAYOUT_ACTIVITYUNSENSIBLEBLOODPRESSURECALIBRATIONTIP: {
          if ("layout/activity_unsensible_bloodpressure_calibration_tip_0".equals(tag)) {
            return new BloodPressureMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_unsensible_bloodpressure_calibration_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNSENSIBLEBLOODPRESSUREDETAIL: {
          if ("layout/activity_unsensible_bloodpressure_detail_0".equals(tag)) {
            return new UnsensibleBloodPressureFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_unsensible_bloodpressure_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLOODPRESSUREDAYITEM: {
          if ("layout/fragment_blood_pressure_day_item_0".equals(tag)) {
            return new ItemCardHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blood_pressure_day_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARBASE: {
          if ("layout/fragment_calendar_base_0".equals(tag)) {
            return new TitleBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARDAY: {
          if ("layout/fragment_calendar_day_0".equals(tag)) {
            return new RecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_day is invalid. Received: " + tag);
        }
        // Example: fragment_calendar_month's resource id maps to 8, and only
        // "layout/fragment_calendar_month_0" yields a RecyclerOnlyBinding. Passing the tag of
        // fragment_calendar_day, which is valid in case 7, throws here.
        case  LAYOUT_FRAGMENTCALENDARMONTH: {
          if ("layout/fragment_calendar_month_0".equals(tag)) {
            return new RecyclerOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_month is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONDAYWEEKMONTH: {
          if ("layout/fragment_common_day_week_month_0".equals(tag)) {
            return new ViewPagerOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_day_week_month is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMICBLOODPRESSUREBASIC: {
          if ("layout/fragment_dynamic_bloodpressure_basic_0".equals(tag)) {
            return new ScrollBloodPressureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_bloodpressure_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNSENSIBLEBLOODPRESSUREBASIC: {
          if ("layout/fragment_unsensible_bloodpressure_basic_0".equals(tag)) {
            return new FragmentSwipeRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unsensible_bloodpressure_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNSENSIBLEBLOODPRESSUREDETAIL: {
          if ("layout/fragment_unsensible_bloodpressure_detail_0".equals(tag)) {
            return new UnsensibleBloodPressureBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unsensible_bloodpressure_detail is invalid. Received: " + tag);
        }
        // Case 13 starts the hospital_bloodpressure layouts, which run through case 24 in the same
        // order as the table above.
        case  LAYOUT_HOSPITALBLOODPRESSUREACTIVITYMAIN: {
          if ("layout/hospital_bloodpressure_activity_main_0".equals(tag)) {
            return new BloodPressureChartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALBLOODPRESSUREAMBULATORYSETTINGS: {
          if ("layout/hospital_bloodpressure_ambulatory_settings_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_ambulatory_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALBLOODPRESSUREBLOODPRESSURERECORDS: {
          if ("layout/hospital_bloodpressure_blood_pressure_records_0".equals(tag)) {
            return new RecordsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_blood_pressure_records is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALBLOODPRESSUREDOUBLELINECHARTITEM: {
          if ("layout/hospital_bloodpressure_double_line_chart_item_0".equals(tag)) {
            return new ChartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_double_line_chart_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALBLOODPRESSUREDYNAMICDETAILS: {
          if ("layout/hospital_bloodpressure_dynamic_details_0".equals(tag)) {
            return new DynamicReportFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_dynamic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALBLOODPRESSUREDYNAMICINFOCARD: {
          if ("layout/hospital_bloodpressure_dynamic_info_card_0".equals(tag)) {
            return new ItemBloodPressureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_dynamic_info_card is invalid. Received: " + tag);
        }
        // Digits in a layout name are kept in the tag: hospital_bloodpressure_info_28_card becomes
        // case 19, checked against "layout/hospital_bloodpressure_info_28_card_0".
        case  LAYOUT_HOSPITALBLOODPRESSUREINFO28CARD: {
          if ("layout/hospital_bloodpressure_info_28_card_0".equals(tag)) {
            return new DetailContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_info_28_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALBLOODPRESSUREINFOCARD: {
          if ("layout/hospital_bloodpressure_info_card_0".equals(tag)) {
            return new DetailPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_info_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALBLOODPRESSURERECORDCHILDVIEWITEM: {
          if ("layout/hospital_bloodpressure_record_child_view_item_0".equals(tag)) {
            return new ConstraintLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_record_child_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALBLOODPRESSURESUPPORTEDDEVICESACTIVITY: {
          if ("layout/hospital_bloodpressure_supported_devices_activity_0".equals(tag)) {
            return new RelativeRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_supported_devices_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALBLOODPRESSURESUPPORTEDDEVICESCARD: {
          if ("layout/hospital_bloodpressure_supported_devices_card_0".equals(tag)) {
            return new BloodPressureItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_supported_devices_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALBLOODPRESSURETITLEVIEW: {
          if ("layout/hospital_bloodpressure_title_view_0".equals(tag)) {
            return new TextGroupItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_bloodpressure_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXPANDABLECOMMONHEADER: {
          if ("layout/layout_expandable_common_header_0".equals(tag)) {
            return new BloodPressureTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_expandable_common_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXPANDABLERECORDDATA: {
          if ("layout/layout_expandable_record_data_0".equals(tag)) {
            return new BloodPressureItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_expandable_record_data is invalid. Received: " + tag);
        }
        // The shortest name gives the shortest tag, "layout/records_0". The "_0" suffix is still
        // required, so a bare "layout/records" throws.
        case  LAYOUT_RECORDS: {
          if ("layout/records_0".equals(tag)) {
            return new BloodPressureListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for records is invalid. Received: " + tag);
        }
        case  LAYOUT_RESEARCHCARDVIEW: {
          if ("layout/research_card_view_0".equals(tag)) {
            return new ButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for research_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UNSENSIBLEBLOODPRESSURECALIBRATECARD: {
          if ("layout/unsensible_blood_pressure_calibrate_card_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unsensible_blood_pressure_calibrate_card is invalid. Received: " + tag);
        }
        case  LAYOUT_UNSENSIBLEBLOODPRESSURETITLEVIEW: {
          if ("layout/unsensible_blood_pressure_title_view_0".equals(tag)) {
            return new ReportItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unsensible_blood_pressure_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UNSENSIBLEBLOODPRESSURECALIBRATIONVIEW: {
          if ("layout/unsensible_bloodpressure_calibration_view_0".equals(tag)) {
            return new UnsensibleBloodPressureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unsensible_bloodpressure_calibration_view is invalid. Received: " + tag);
        }
        // Cases 32 to 34 cover the day, month and week circadian rhythm views. Each builds a
        // different binding class and accepts only its own tag.
        case  LAYOUT_UNSENSIBLEBLOODPRESSURECIRCADIANRHYTHMDAYVIEW: {
          if ("layout/unsensible_bloodpressure_circadianrhythm_day_view_0".equals(tag)) {
            return new SummaryCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unsensible_bloodpressure_circadianrhythm_day_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UNSENSIBLEBLOODPRESSURECIRCADIANRHYTHMMONTHVIEW: {
          if ("layout/unsensible_bloodpressure_circadianrhythm_month_view_0".equals(tag)) {
            return new CalendarDayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unsensible_bloodpressure_circadianrhythm_month_view is invalid. Received: " + tag);
        }
        // Case 34 is the highest number registered. Any new layout needs constant 35 together with
        // its table entry and tag.
        case  LAYOUT_UNSENSIBLEBLOODPRESSURECIRCADIANRHYTHMWEEKVIEW: {
          if ("layout/unsensible_bloodpressure_circadianrhythm_week_view_0".equals(tag)) {
            return new DayOfWeekLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unsensible_bloodpressure_circadianrhythm_week_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in the table or when no case matched its number.
    return null;
  }

  /**
   * Variant that takes several root views; only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is dereferenced.
    if(view == null || view.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method. After the tag check, even a registered
    // layout returns null, because no case here builds a binding from a view array.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to a layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/records_0" returns LayoutRes.records, which getDataBinder then maps to case
    // 27. The suffix is part of the key, so the plain name "records" misses and gives 0.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    // Unboxing only happens on a non-null value, so an absent key cannot raise a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name registered for an integer id in ViewModelNameLookup.
   */
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id outside 0 to 6.
    return ViewModelNameLookup.viewModelNames.get(id);
  }

  /**
   * The nested class holds the tag table, so it is filled on the first use of layoutIdsByTag
   * rather than when the outer class loads.
   */
  public static class LayoutIdLookup {
    /**
     * The keys are the same 34 tag strings that getDataBinder compares against. Both tables must
     * agree, because a tag resolved here leads to a resource id whose case checks that identical
     * string.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(34);

    static {
      // res.LayoutRes is the class imported above as LayoutRes, so these values are exactly the
      // keys of INTERNAL_LAYOUT_ID_LOOKUP.
      layoutIdsByTag.put("layout/activity_dynamic_bloodpressure_report_0", res.LayoutRes.activity_dynamic_bloodpressure_report);
      layoutIdsByTag.put("layout/activity_unsensible_bloodpressure_calibrate_0", res.LayoutRes.activity_unsensible_bloodpressure_calibrate);
      layoutIdsByTag.put("layout/activity_unsensible_bloodpressure_calibration_tip_0", res.LayoutRes.activity_unsensible_bloodpressure_calibration_tip);
      layoutIdsByTag.put("layout/activity_unsensible_bloodpressure_detail_0", res.LayoutRes.activity_unsensible_bloodpressure_detail);
      layoutIdsByTag.put("layout/fragment_blood_pressure_day_item_0", res.LayoutRes.fragment_blood_pressure_day_item);
      layoutIdsByTag.put("layout/fragment_calendar_base_0", res.LayoutRes.fragment_calendar_base);
      layoutIdsByTag.put("layout/fragment_calendar_day_0", res.LayoutRes.fragment_calendar_day);
      layoutIdsByTag.put("layout/fragment_calendar_month_0", res.LayoutRes.fragment_calendar_month);
      layoutIdsByTag.put("layout/fragment_common_day_week_month_0", res.LayoutRes.fragment_common_day_week_month);
      layoutIdsByTag.put("layout/fragment_dynamic_bloodpressure_basic_0", res.LayoutRes.fragment_dynamic_bloodpressure_basic);
      layoutIdsByTag.put("layout/fragment_unsensible_bloodpressure_basic_0", res.LayoutRes.fragment_unsensible_bloodpressure_basic);
      layoutIdsByTag.put("layout/fragment_unsensible_bloodpressure_detail_0", res.LayoutRes.fragment_unsensible_bloodpressure_detail);
      layoutIdsByTag.put("layout/hospital_bloodpressure_activity_main_0", res.LayoutRes.hospital_bloodpressure_activity_main);
      layoutIdsByTag.put("layout/hospital_bloodpressure_ambulatory_settings_0", res.LayoutRes.hospital_bloodpressure_ambulatory_settings);
      layoutIdsByTag.put("layout/hospital_bloodpressure_blood_pressure_records_0", res.LayoutRes.hospital_bloodpressure_blood_pressure_records);
      layoutIdsByTag.put("layout/hospital_bloodpressure_double_line_chart_item_0", res.LayoutRes.hospital_bloodpressure_double_line_chart_item);
      layoutIdsByTag.put("layout/hospital_bloodpressure_dynamic_details_0", res.LayoutRes.hospital_bloodpressure_dynamic_details);
      layoutIdsByTag.put("layout/hospital_bloodpressure_dynamic_info_card_0", res.LayoutRes.hospital_bloodpressure_dynamic_info_card);
      layoutIdsByTag.put("layout/hospital_bloodpressure_info_28_card_0", res.LayoutRes.hospital_bloodpressure_info_28_card);
      layoutIdsByTag.put("layout/hospital_bloodpressure_info_card_0", res.LayoutRes.hospital_bloodpressure_info_card);
      layoutIdsByTag.put("layout/hospital_bloodpressure_record_child_view_item_0", res.LayoutRes.hospital_bloodpressure_record_child_view_item);
      layoutIdsByTag.put("layout/hospital_bloodpressure_supported_devices_activity_0", res.LayoutRes.hospital_bloodpressure_supported_devices_activity);
      layoutIdsByTag.put("layout/hospital_bloodpressure_supported_devices_card_0", res.LayoutRes.hospital_bloodpressure_supported_devices_card);
      layoutIdsByTag.put("layout/hospital_bloodpressure_title_view_0", res.LayoutRes.hospital_bloodpressure_title_view);
      layoutIdsByTag.put("layout/layout_expandable_common_header_0", res.LayoutRes.layout_expandable_common_header);
      layoutIdsByTag.put("layout/layout_expandable_record_data_0", res.LayoutRes.layout_expandable_record_data);
      layoutIdsByTag.put("layout/records_0", res.LayoutRes.records);
      layoutIdsByTag.put("layout/research_card_view_0", res.LayoutRes.research_card_view);
      layoutIdsByTag.put("layout/unsensible_blood_pressure_calibrate_card_0", res.LayoutRes.unsensible_blood_pressure_calibrate_card);
      layoutIdsByTag.put("layout/unsensible_blood_pressure_title_view_0", res.LayoutRes.unsensible_blood_pressure_title_view);
      layoutIdsByTag.put("layout/unsensible_bloodpressure_calibration_view_0", res.LayoutRes.unsensible_bloodpressure_calibration_view);
      layoutIdsByTag.put("layout/unsensible_bloodpressure_circadianrhythm_day_view_0", res.LayoutRes.unsensible_bloodpressure_circadianrhythm_day_view);
      layoutIdsByTag.put("layout/unsensible_bloodpressure_circadianrhythm_month_view_0", res.LayoutRes.unsensible_bloodpressure_circadianrhythm_month_view);
      layoutIdsByTag.put("layout/unsensible_bloodpressure_circadianrhythm_week_view_0", res.LayoutRes.unsensible_bloodpressure_circadianrhythm_week_view);
    }
  }

  /**
   * Like LayoutIdLookup, this table is filled on first use, at the first call to
   * convertBrIdToString.
   */
  public static class ViewModelNameLookup {
    /**
     * Capacity 7 matches the ids 0 through 6 put below.
     */
    public static final SparseArray<String> viewModelNames = new SparseArray<String>(7);

    static {
      // Id 0 is "_all", the same as in the statistics export mapper. Ids 1 to 6 follow the
      // alphabetical order of their names.
      viewModelNames.put(0, "_all");
      viewModelNames.put(1, "dynamicBloodpressureReportViewModel");
      viewModelNames.put(2, "dynamicReportViewModel");
      viewModelNames.put(3, "mainViewModel");
      viewModelNames.put(4, "recordViewModel");
      viewModelNames.put(5, "settingsViewModel");
      viewModelNames.put(6, "unsensibleBloodpressureViewModel");
    }
  }
}
