/*
 * Maps this module's layout resource ids to generated data binding classes for androidx data
 * binding. getDataBinder first turns a layout id into a local constant through layoutIdMap, then
 * checks the root view's tag string and builds the matching binding. getLayoutId works the other
 * way, from a tag string to a layout id through LayoutTagMap. convertBrIdToString names binding
 * variable ids through BindingNameMap. collectDependencies lists the mappers of the other modules
 * whose layouts are handled elsewhere.
 */
package com.mi.zenvetor.heart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import heartres.LayoutIds;

import heartbinding.ActivityDetectionBinding;
import heart.databinding.ActionCardContentBinding;
import heart.databinding.ChartPairContentBinding;
import heart.databinding.CalendarTitleBinding;
import heart.databinding.DevicesContentBinding;
import heart.databinding.HeartDetailBinding;
import heart.databinding.HeartDetailContentBinding;
import heart.databinding.HeartItemImageBinding;
import heartbinding.HeartRhythmAnalyzeBinding;
import heartbinding.HeartRiskTitleViewBinding;
import heartbinding.HeartStatisticsTitleViewBinding;
import heart.databinding.HeartStatusBinding;
import heartbinding.HeartWeekMonthFragmentBinding;
import heart.databinding.PagerContentBinding;
import heart.databinding.RecyclerItemBinding;
import heart.databinding.RecyclerListBinding;
import heart.databinding.SimpleRecyclerBinding;
import heart.databinding.SortTabsContentBinding;
import heart.databinding.StatisticsDetailBinding;
import heart.databinding.SummaryItemBinding;
import heart.databinding.TextGridBinding;
import heart.databinding.TwoTextContentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because getDataBinder treats 0, which SparseIntArray returns for unknown
   * keys, as a layout that does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYDETECTIONACTIVITY = 1;
  private static final int LAYOUT_ACTIVITYHEARTRHYTHMANALYZE = 2;
  private static final int LAYOUT_ACTIVITYSTATISTICSDETAILS = 3;
  private static final int LAYOUT_FRAGMENTCALENDARBASEHEART = 4;
  private static final int LAYOUT_FRAGMENTCALENDARDAYHEART = 5;
  private static final int LAYOUT_FRAGMENTCALENDARMONTHHEART = 6;
  private static final int LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHHEART = 7;
  private static final int LAYOUT_FRAGMENTSPORTBASICHEART = 8;
  private static final int LAYOUT_HEARTRHYTHMANALYZEFIFTEENCARDVIEW = 9;
  private static final int LAYOUT_HOSPITALHEARTDAYDETAILSITEM = 10;
  private static final int LAYOUT_HOSPITALHEARTDETAILSACTIVITYMAIN = 11;
  private static final int LAYOUT_HOSPITALHEARTPRIVACYMANAGEMENTACTIVITY = 12;
  private static final int LAYOUT_HOSPITALHEARTRISKCARD = 13;
  private static final int LAYOUT_HOSPITALHEARTRISKTITLEVIEW = 14;
  private static final int LAYOUT_HOSPITALHEARTSTATISTICSDETAILTITLEVIEW = 15;
  private static final int LAYOUT_HOSPITALHEARTSUPPORTEDDEVICESACTIVITY = 16;
  private static final int LAYOUT_HOSPITALHEARTSUPPORTEDDEVICESCARD = 17;
  private static final int LAYOUT_HOSPITALHEARTWEEKMONTHFRAGMENT = 18;
  private static final int LAYOUT_ITEMDATARECORDS = 19;
  private static final int LAYOUT_LAYOUTEXPANDABLEHEARTCOMMONHEADER = 20;
  private static final int LAYOUT_LAYOUTEXPANDABLEHEARTRECORDDATA = 21;
  private static final int LAYOUT_LAYOUTSIMPLERECYCLER = 22;
  /**
   * Declared last but put second in the static block; entry order does not matter because every
   * lookup is by key.
   */
  private static final int LAYOUT_COMMONBASEACTIVITY = 23;
  /**
   * Capacity 22 equals the number of entries below. Each layout added here also needs a case in
   * getDataBinder and a tag in LayoutTagMap, or it is silently not bound.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(22);

  static {
    layoutIdMap.put(LayoutIds.activity_detection_activity, LAYOUT_ACTIVITYDETECTIONACTIVITY);
    // This layout id comes from the res.LayoutIds class, while every other entry comes from
    // heartres.LayoutIds.
    layoutIdMap.put(res.LayoutIds.commonBase, LAYOUT_COMMONBASEACTIVITY);
    layoutIdMap.put(LayoutIds.activity_heart_rhythm_analyze, LAYOUT_ACTIVITYHEARTRHYTHMANALYZE);
    layoutIdMap.put(LayoutIds.activity_statistics_details, LAYOUT_ACTIVITYSTATISTICSDETAILS);
    layoutIdMap.put(LayoutIds.fragment_calendar_base_heart, LAYOUT_FRAGMENTCALENDARBASEHEART);
    layoutIdMap.put(LayoutIds.fragment_calendar_day_heart, LAYOUT_FRAGMENTCALENDARDAYHEART);
    layoutIdMap.put(LayoutIds.fragment_calendar_month_heart, LAYOUT_FRAGMENTCALENDARMONTHHEART);
    layoutIdMap.put(LayoutIds.fragment_common_day_week_month_heart, LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHHEART);
    layoutIdMap.put(LayoutIds.fragment_sport_basic_heart, LAYOUT_FRAGMENTSPORTBASICHEART);
    layoutIdMap.put(LayoutIds.heart_rhythm_analyze_fifteen_cardview, LAYOUT_HEARTRHYTHMANALYZEFIFTEENCARDVIEW);
    layoutIdMap.put(LayoutIds.hospital_heart_day_details_item, LAYOUT_HOSPITALHEARTDAYDETAILSITEM);
    layoutIdMap.put(LayoutIds.hospital_heart_details_activity_main, LAYOUT_HOSPITALHEARTDETAILSACTIVITYMAIN);
    layoutIdMap.put(LayoutIds.hospital_heart_privacy_management_activity, LAYOUT_HOSPITALHEARTPRIVACYMANAGEMENTACTIVITY);
    layoutIdMap.put(LayoutIds.hospital_heart_risk_card, LAYOUT_HOSPITALHEARTRISKCARD);
    layoutIdMap.put(LayoutIds.hospital_heart_risk_title_view, LAYOUT_HOSPITALHEARTRISKTITLEVIEW);
    layoutIdMap.put(LayoutIds.hospital_heart_statistics_detail_title_view, LAYOUT_HOSPITALHEARTSTATISTICSDETAILTITLEVIEW);
    layoutIdMap.put(LayoutIds.hospital_heart_supported_devices_activity, LAYOUT_HOSPITALHEARTSUPPORTEDDEVICESACTIVITY);
    layoutIdMap.put(LayoutIds.hospital_heart_supported_devices_card, LAYOUT_HOSPITALHEARTSUPPORTEDDEVICESCARD);
    layoutIdMap.put(LayoutIds.hospital_heart_week_month_fragment, LAYOUT_HOSPITALHEARTWEEKMONTHFRAGMENT);
    layoutIdMap.put(LayoutIds.item_data_records, LAYOUT_ITEMDATARECORDS);
    layoutIdMap.put(LayoutIds.layout_expandable_heart_common_header, LAYOUT_LAYOUTEXPANDABLEHEARTCOMMONHEADER);
    layoutIdMap.put(LayoutIds.layout_expandable_heart_record_data, LAYOUT_LAYOUTEXPANDABLEHEARTRECORDDATA);
    layoutIdMap.put(LayoutIds.layout_simple_recycler, LAYOUT_LAYOUTSIMPLERECYCLER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 21 matches the number of mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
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
    // For a layout id not in the map this gives 0, which skips the switch and returns null so that
    // another mapper can handle the view.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root has the form "layout/<name>_0"; the switch below picks the case by
      // layout id, and the tag must then match exactly.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root view without a tag cannot be matched to a layout, so this throws rather than
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONBASEACTIVITY: {
          // A mismatched tag in any case throws IllegalArgumentException that names the expected
          // layout and shows the tag received.
          if("layout/common_base_activity_0".equals(tag)) {
            return new databinding.ActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_base_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETECTIONACTIVITY: {
          // ActivityDetectionBinding comes from the heartbinding package, not heart.databinding;
          // the import decides which class is built here.
          if("layout/activity_detection_activity_0".equals(tag)) {
            return new ActivityDetectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEARTRHYTHMANALYZE: {
          // The tag must end in "_0" exactly, so a tag for the same layout with any other suffix
          // throws instead of binding.
          if("layout/activity_heart_rhythm_analyze_0".equals(tag)) {
            return new HeartRhythmAnalyzeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_heart_rhythm_analyze is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATISTICSDETAILS: {
          // Binding class names here do not follow the layout names, e.g.
          // activity_statistics_details yields StatisticsDetailBinding, so renaming a layout means
          // editing the tag here and in LayoutTagMap.
          if("layout/activity_statistics_details_0".equals(tag)) {
            return new StatisticsDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_statistics_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARBASEHEART: {
          // fragment_calendar_base_heart is bound as CalendarTitleBinding; the pairing is read
          // from this switch, not from any naming rule.
          if("layout/fragment_calendar_base_heart_0".equals(tag)) {
            return new CalendarTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_base_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARDAYHEART: {
          // The day and month calendar layouts get different bindings: HeartDetailBinding here and
          // RecyclerListBinding in the next case.
          if("layout/fragment_calendar_day_heart_0".equals(tag)) {
            return new HeartDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_day_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARMONTHHEART: {
          if("layout/fragment_calendar_month_heart_0".equals(tag)) {
            return new RecyclerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_month_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONDAYWEEKMONTHHEART: {
          // fragment_common_day_week_month_heart yields PagerContentBinding, whose constructor
          // receives the same component and root view as every other case.
          if("layout/fragment_common_day_week_month_heart_0".equals(tag)) {
            return new PagerContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_day_week_month_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTBASICHEART: {
          if("layout/fragment_sport_basic_heart_0".equals(tag)) {
            return new SortTabsContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport_basic_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_HEARTRHYTHMANALYZEFIFTEENCARDVIEW: {
          if("layout/heart_rhythm_analyze_fifteen_cardview_0".equals(tag)) {
            return new ChartPairContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for heart_rhythm_analyze_fifteen_cardview is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALHEARTDAYDETAILSITEM: {
          if("layout/hospital_heart_day_details_item_0".equals(tag)) {
            return new HeartDetailContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_heart_day_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALHEARTDETAILSACTIVITYMAIN: {
          if("layout/hospital_heart_details_activity_main_0".equals(tag)) {
            return new DevicesContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_heart_details_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALHEARTPRIVACYMANAGEMENTACTIVITY: {
          if("layout/hospital_heart_privacy_management_activity_0".equals(tag)) {
            return new TwoTextContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_heart_privacy_management_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALHEARTRISKCARD: {
          if("layout/hospital_heart_risk_card_0".equals(tag)) {
            return new ActionCardContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_heart_risk_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALHEARTRISKTITLEVIEW: {
          if("layout/hospital_heart_risk_title_view_0".equals(tag)) {
            // The risk title view and the statistics title view below use the heartbinding
            // package, like ActivityDetectionBinding and HeartWeekMonthFragmentBinding.
            return new HeartRiskTitleViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_heart_risk_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALHEARTSTATISTICSDETAILTITLEVIEW: {
          if("layout/hospital_heart_statistics_detail_title_view_0".equals(tag)) {
            return new HeartStatisticsTitleViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_heart_statistics_detail_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALHEARTSUPPORTEDDEVICESACTIVITY: {
          if("layout/hospital_heart_supported_devices_activity_0".equals(tag)) {
            // The supported devices activity layout is bound as RecyclerItemBinding and its card
            // as SummaryItemBinding in the next case.
            return new RecyclerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_heart_supported_devices_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALHEARTSUPPORTEDDEVICESCARD: {
          if("layout/hospital_heart_supported_devices_card_0".equals(tag)) {
            return new SummaryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_heart_supported_devices_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOSPITALHEARTWEEKMONTHFRAGMENT: {
          if("layout/hospital_heart_week_month_fragment_0".equals(tag)) {
            return new HeartWeekMonthFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hospital_heart_week_month_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATARECORDS: {
          if("layout/item_data_records_0".equals(tag)) {
            // item_data_records yields HeartStatusBinding; a row recycled from another layout
            // would fail the tag check and throw.
            return new HeartStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_data_records is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXPANDABLEHEARTCOMMONHEADER: {
          if("layout/layout_expandable_heart_common_header_0".equals(tag)) {
            return new HeartItemImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_expandable_heart_common_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXPANDABLEHEARTRECORDDATA: {
          if("layout/layout_expandable_heart_record_data_0".equals(tag)) {
            return new TextGridBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_expandable_heart_record_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMPLERECYCLER: {
          if("layout/layout_simple_recycler_0".equals(tag)) {
            // layout_simple_recycler, the last local id (22), is bound as SimpleRecyclerBinding.
            return new SimpleRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_simple_recycler is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdMap: each of the 23 local ids has a case
    // that either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag throws for a mapped layout, and in every
      // other case the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 stands for an unknown tag, the same value layoutIdMap yields for unknown layout ids.
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTagMap.get(tag);
    // Unboxing is guarded, because HashMap.get returns null for a tag that is not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids other than 0, 1 and 2, so callers receive null for
    // unknown variable ids.
    String tmpVal = BindingNameMap.bindingNames.get(localId);
    return tmpVal;
  }

  public static class LayoutTagMap {
    /**
     * The capacity is only an initial size; the HashMap grows to hold all 23 tags put below.
     */
    public static final HashMap<String, Integer> layoutTagMap = new HashMap<String, Integer>(22);

    static {
      // Each key must equal, character for character, the tag getDataBinder checks for that
      // layout, or getLayoutId and getDataBinder disagree.
      layoutTagMap.put("layout/activity_detection_activity_0", LayoutIds.activity_detection_activity);
      layoutTagMap.put("layout/activity_heart_rhythm_analyze_0", LayoutIds.activity_heart_rhythm_analyze);
      layoutTagMap.put("layout/activity_statistics_details_0", LayoutIds.activity_statistics_details);
      layoutTagMap.put("layout/fragment_calendar_base_heart_0", LayoutIds.fragment_calendar_base_heart);
      layoutTagMap.put("layout/fragment_calendar_day_heart_0", LayoutIds.fragment_calendar_day_heart);
      layoutTagMap.put("layout/fragment_calendar_month_heart_0", LayoutIds.fragment_calendar_month_heart);
      layoutTagMap.put("layout/fragment_common_day_week_month_heart_0", LayoutIds.fragment_common_day_week_month_heart);
      layoutTagMap.put("layout/fragment_sport_basic_heart_0", LayoutIds.fragment_sport_basic_heart);
      layoutTagMap.put("layout/heart_rhythm_analyze_fifteen_cardview_0", LayoutIds.heart_rhythm_analyze_fifteen_cardview);
      layoutTagMap.put("layout/hospital_heart_day_details_item_0", LayoutIds.hospital_heart_day_details_item);
      layoutTagMap.put("layout/hospital_heart_details_activity_main_0", LayoutIds.hospital_heart_details_activity_main);
      layoutTagMap.put("layout/hospital_heart_privacy_management_activity_0", LayoutIds.hospital_heart_privacy_management_activity);
      layoutTagMap.put("layout/hospital_heart_risk_card_0", LayoutIds.hospital_heart_risk_card);
      layoutTagMap.put("layout/hospital_heart_risk_title_view_0", LayoutIds.hospital_heart_risk_title_view);
      layoutTagMap.put("layout/hospital_heart_statistics_detail_title_view_0", LayoutIds.hospital_heart_statistics_detail_title_view);
      layoutTagMap.put("layout/hospital_heart_supported_devices_activity_0", LayoutIds.hospital_heart_supported_devices_activity);
      layoutTagMap.put("layout/hospital_heart_supported_devices_card_0", LayoutIds.hospital_heart_supported_devices_card);
      layoutTagMap.put("layout/hospital_heart_week_month_fragment_0", LayoutIds.hospital_heart_week_month_fragment);
      layoutTagMap.put("layout/item_data_records_0", LayoutIds.item_data_records);
      layoutTagMap.put("layout/layout_expandable_heart_common_header_0", LayoutIds.layout_expandable_heart_common_header);
      layoutTagMap.put("layout/layout_expandable_heart_record_data_0", LayoutIds.layout_expandable_heart_record_data);
      layoutTagMap.put("layout/layout_simple_recycler_0", LayoutIds.layout_simple_recycler);
      // Maps to res.LayoutIds.commonBase, the same key layoutIdMap uses for
      // LAYOUT_COMMONBASEACTIVITY, so both lookups reach one case.
      layoutTagMap.put("layout/common_base_activity_0", res.LayoutIds.commonBase);
    }
  }

  public static class BindingNameMap {
    /**
     * Keys are binding variable ids; "viewModel" and "viewmodel" differ only in case and are kept
     * as two separate ids.
     */
    public static final SparseArray<String> bindingNames = new SparseArray(3);

    static {
      // Id 0 is named "_all".
      bindingNames.put(0, "_all");
      bindingNames.put(1, "viewModel");
      bindingNames.put(2, "viewmodel");
    }
  }
}
