/*
 * Resolves this module's data binding layouts: a static table turns each of sixteen layout
 * resource IDs into a private index from 1 to 16. getDataBinder switches on that index, checks the
 * root view's tag against one exact expected string and builds the binding class paired with it.
 * LayoutTagMap holds the same sixteen layouts the other way round, from tag string to resource ID,
 * for getLayoutId, and VariableNameMap names the two binding variable IDs for convertBrIdToString.
 * collectDependencies hands back mapper instances for twenty other packages. All tables are filled
 * once in static initializers.
 */
package com.mi.zenvetor.sleep;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sleep.LayoutIds;

import app.ui.binding2.ActionButtonBindingImpl;
import app.ui.binding2.HeaderItemBindingImpl;
import app.ui.binding2.LinearTextBindingImpl;
import app.ui.binding2.MultiViewBindingImpl;
import app.ui.binding2.RecyclerItemBindingImpl;
import app.ui.binding2.RecyclerListBindingImpl;
import app.ui.binding2.RecyclerRelativeBindingImpl;
import app.ui.binding2.SleepBindingImpl;
import app.ui.binding2.SleepListBindingImpl;
import app.ui.binding2.SleepSummaryBindingImpl;
import app.ui.binding2.SportDetailBindingImpl;
import app.ui.binding2.SupportedDevicesBindingImpl;
import app.ui.binding2.TabBarBindingImpl;
import app.ui.binding2.TitleBarBindingImpl;
import app.ui.binding2.ViewPagerBindingImpl;
import app.ui.binding2.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each index constant below must stay unique and above zero, must appear both in
 * INTERNAL_LAYOUT_ID_LOOKUP and as a getDataBinder case, and that case's tag string must also be a
 * key in LayoutTagMap.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indices start at 1, not 0, because SparseIntArray.get yields 0 for an unknown key and
   * getDataBinder treats anything not above 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTBLOODPRESSUREWEEKITEMSLEEP = 1;

  private static final int LAYOUT_FRAGMENTCALENDARBASESLEEP = 2;

  private static final int LAYOUT_FRAGMENTCALENDARDAYSLEEP = 3;

  private static final int LAYOUT_FRAGMENTCALENDARMONTHSLEEP = 4;

  private static final int LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHSLEEP = 5;

  private static final int LAYOUT_FRAGMENTSPORTBASICSLEEP = 6;

  private static final int LAYOUT_HOSPITALSLEEPBREATHPAUSERISKCARD = 7;

  private static final int LAYOUT_HOSPITALSLEEPDAYFRAGMENT = 8;

  private static final int LAYOUT_HOSPITALSLEEPDETAILSACTIVITYMAIN = 9;

  private static final int LAYOUT_HOSPITALSLEEPPRIVACYMANAGEMENTACTIVITY = 10;

  private static final int LAYOUT_HOSPITALSLEEPQUESTIONNAIREEVALUATIONACTIVITY = 11;

  private static final int LAYOUT_HOSPITALSLEEPQUESTIONNAIRESURVEYACTIVITY = 12;

  private static final int LAYOUT_HOSPITALSLEEPRISKTITLEVIEW = 13;

  private static final int LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESACTIVITY = 14;

  private static final int LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESCARD = 15;

  private static final int LAYOUT_HOSPITALSLEEPWEEKMONTHFRAGMENT = 16;

  /**
   * Keyed by the LayoutIds resource value and valued by the index above; sized for the sixteen
   * entries put in below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Order of these puts does not matter, but a repeated resource ID would overwrite the earlier
    // index, leaving one switch case never selected.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_blood_pressure_week_item_sleep, LAYOUT_FRAGMENTBLOODPRESSUREWEEKITEMSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_calendar_base_sleep, LAYOUT_FRAGMENTCALENDARBASESLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_calendar_day_sleep, LAYOUT_FRAGMENTCALENDARDAYSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_calendar_month_sleep, LAYOUT_FRAGMENTCALENDARMONTHSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_common_day_week_month_sleep, LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_sport_basic_sleep, LAYOUT_FRAGMENTSPORTBASICSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.hospital_sleep_breath_pause_risk_card, LAYOUT_HOSPITALSLEEPBREATHPAUSERISKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.hospital_sleep_day_fragment, LAYOUT_HOSPITALSLEEPDAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.hospital_sleep_details_activity_main, LAYOUT_HOSPITALSLEEPDETAILSACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.hospital_sleep_privacy_management_activity, LAYOUT_HOSPITALSLEEPPRIVACYMANAGEMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.hospital_sleep_questionnaire_evaluation_activity, LAYOUT_HOSPITALSLEEPQUESTIONNAIREEVALUATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.hospital_sleep_questionnaire_survey_activity, LAYOUT_HOSPITALSLEEPQUESTIONNAIRESURVEYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.hospital_sleep_risk_title_view, LAYOUT_HOSPITALSLEEPRISKTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.hospital_sleep_supported_devices_activity, LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.hospital_sleep_supported_devices_card, LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.hospital_sleep_week_month_fragment, LAYOUT_HOSPITALSLEEPWEEKMONTHFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the twenty mappers added; each call builds fresh instances and returns a
    // new list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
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
    result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.webview.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout ID missing from the table gives 0 here, which skips the whole block and returns
    // null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // An untagged view raises RuntimeException, while a tag with the wrong text raises
      // IllegalArgumentException in its case; either way a known layout is never bound without a
      // matching tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only its exact tag string: index 1 accepts
        // "layout/fragment_blood_pressure_week_item_sleep_0" and returns a LinearTextBindingImpl,
        // while any other tag, even one valid for another layout, throws with the received value
        // in the message.
        case  LAYOUT_FRAGMENTBLOODPRESSUREWEEKITEMSLEEP: {
          if ("layout/fragment_blood_pressure_week_item_sleep_0".equals(tag)) {
            return new LinearTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blood_pressure_week_item_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARBASESLEEP: {
          if ("layout/fragment_calendar_base_sleep_0".equals(tag)) {
            return new TitleBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_base_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARDAYSLEEP: {
          if ("layout/fragment_calendar_day_sleep_0".equals(tag)) {
            return new RecyclerListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_day_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARMONTHSLEEP: {
          if ("layout/fragment_calendar_month_sleep_0".equals(tag)) {
            return new RecyclerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_month_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHSLEEP: {
          if ("layout/fragment_common_day_week_month_sleep_0".equals(tag)) {
            return new ViewPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_day_week_month_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTBASICSLEEP: {
          if ("layout/fragment_sport_basic_sleep_0".equals(tag)) {
            return new TabBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport_basic_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPBREATHPAUSERISKCARD: {
          if ("layout/hospital_sleep_breath_pause_risk_card_0".equals(tag)) {
            return new SportDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_breath_pause_risk_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPDAYFRAGMENT: {
          if ("layout/hospital_sleep_day_fragment_0".equals(tag)) {
            return new SleepListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_day_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPDETAILSACTIVITYMAIN: {
          if ("layout/hospital_sleep_details_activity_main_0".equals(tag)) {
            return new SupportedDevicesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_details_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPPRIVACYMANAGEMENTACTIVITY: {
          if ("layout/hospital_sleep_privacy_management_activity_0".equals(tag)) {
            return new SleepSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_privacy_management_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPQUESTIONNAIREEVALUATIONACTIVITY: {
          if ("layout/hospital_sleep_questionnaire_evaluation_activity_0".equals(tag)) {
            return new ActionButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_questionnaire_evaluation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPQUESTIONNAIRESURVEYACTIVITY: {
          if ("layout/hospital_sleep_questionnaire_survey_activity_0".equals(tag)) {
            return new WebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_questionnaire_survey_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPRISKTITLEVIEW: {
          if ("layout/hospital_sleep_risk_title_view_0".equals(tag)) {
            return new HeaderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_risk_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESACTIVITY: {
          if ("layout/hospital_sleep_supported_devices_activity_0".equals(tag)) {
            return new RecyclerRelativeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_supported_devices_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALSLEEPSUPPORTEDDEVICESCARD: {
          if ("layout/hospital_sleep_supported_devices_card_0".equals(tag)) {
            return new MultiViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_supported_devices_card is invalid. Received: " + tag);
        }
        // Sixteen cases pair sixteen indices with sixteen distinct binding classes, so adding a
        // layout means a new constant, a lookup entry, a case here and a LayoutTagMap entry, all
        // with the same tag text.
        case  LAYOUT_HOSPITALSLEEPWEEKMONTHFRAGMENT: {
          if ("layout/hospital_sleep_week_month_fragment_0".equals(tag)) {
            return new SleepBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_sleep_week_month_fragment is invalid. Received: " + tag);
        }
      }
    }
    // With the table as filled above, reached only when the layout ID is unknown, since every
    // matched case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; after that check the method returns null, since no
      // case here builds a binding from several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag:
    // "layout/hospital_sleep_day_fragment_0" yields LayoutIds.hospital_sleep_day_fragment, while
    // any unlisted string yields 0.
    if (tag == null) {
      return 0;
    }
    // A missing key gives a null Integer, and returning it as int directly would throw
    // NullPointerException on unboxing, hence the explicit fallback to 0.
    Integer tmpVal = LayoutTagMap.layoutTagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for IDs without a name, so 0 gives "_all", 1 gives
    // "SleepViewModel", and 2 or any other value gives null.
    return VariableNameMap.variableNames.get(localId);
  }

  /**
   * Maps tag text back to resource ID for the same sixteen layouts, using the very strings
   * getDataBinder compares against.
   */
  public static class LayoutTagMap  {

    /**
     * Keys must match the case strings in getDataBinder character for character, otherwise
     * getLayoutId and getDataBinder disagree about which layouts this mapper knows.
     */
    public static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(16);

    static {
      layoutTagIds.put("layout/fragment_blood_pressure_week_item_sleep_0", LayoutIds.fragment_blood_pressure_week_item_sleep);
      layoutTagIds.put("layout/fragment_calendar_base_sleep_0", LayoutIds.fragment_calendar_base_sleep);
      layoutTagIds.put("layout/fragment_calendar_day_sleep_0", LayoutIds.fragment_calendar_day_sleep);
      layoutTagIds.put("layout/fragment_calendar_month_sleep_0", LayoutIds.fragment_calendar_month_sleep);
      layoutTagIds.put("layout/fragment_common_day_week_month_sleep_0", LayoutIds.fragment_common_day_week_month_sleep);
      layoutTagIds.put("layout/fragment_sport_basic_sleep_0", LayoutIds.fragment_sport_basic_sleep);
      layoutTagIds.put("layout/hospital_sleep_breath_pause_risk_card_0", LayoutIds.hospital_sleep_breath_pause_risk_card);
      layoutTagIds.put("layout/hospital_sleep_day_fragment_0", LayoutIds.hospital_sleep_day_fragment);
      layoutTagIds.put("layout/hospital_sleep_details_activity_main_0", LayoutIds.hospital_sleep_details_activity_main);
      layoutTagIds.put("layout/hospital_sleep_privacy_management_activity_0", LayoutIds.hospital_sleep_privacy_management_activity);
      layoutTagIds.put("layout/hospital_sleep_questionnaire_evaluation_activity_0", LayoutIds.hospital_sleep_questionnaire_evaluation_activity);
      layoutTagIds.put("layout/hospital_sleep_questionnaire_survey_activity_0", LayoutIds.hospital_sleep_questionnaire_survey_activity);
      layoutTagIds.put("layout/hospital_sleep_risk_title_view_0", LayoutIds.hospital_sleep_risk_title_view);
      layoutTagIds.put("layout/hospital_sleep_supported_devices_activity_0", LayoutIds.hospital_sleep_supported_devices_activity);
      layoutTagIds.put("layout/hospital_sleep_supported_devices_card_0", LayoutIds.hospital_sleep_supported_devices_card);
      layoutTagIds.put("layout/hospital_sleep_week_month_fragment_0", LayoutIds.hospital_sleep_week_month_fragment);
    }
  }

  /**
   * Binding variable names indexed by their integer IDs; ID 0 is the data binding "_all" entry
   * that stands for every property.
   */
  public static class VariableNameMap  {

    public static final SparseArray<String> variableNames = new SparseArray<String>(2);

    static {
      variableNames.put(0, "_all");
      variableNames.put(1, "SleepViewModel");
    }
  }
}
