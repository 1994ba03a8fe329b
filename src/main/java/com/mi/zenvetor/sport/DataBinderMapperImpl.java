/*
 * Resolves data binding classes for this module's layouts. layoutIds turns a layout resource id
 * into a case number 1 to 14. getDataBinder checks the root view's tag against the exact expected
 * string and builds the matching binding class. LayoutIdLookup does the reverse lookup from tag to
 * layout id, and ViewIdNames turns binding variable ids into names. collectDependencies lists the
 * mappers of the other modules so their layouts can be resolved too.
 */
package com.mi.zenvetor.sport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sportbinding.HeartPrivacyManagementActivityBindingImpl;
import app.binding2.ItemSummaryBindingImpl;
import app.binding2.RecyclerViewBindingImpl;
import app.binding2.SingleTextBindingImpl;
import sportbinding.SportItemEvaluateBindingImpl;
import sportbinding.SportItemProjectBindingImpl;
import sportbinding.SportNoDataBindingImpl;
import sportbinding.SportNoSuggestionBindingImpl;
import sportbinding.SportRiskAdviceCardBindingImpl;
import sportbinding.SportRiskAdviseItemBindingImpl;
import app.binding2.SportRiskBindingImpl;
import app.binding2.SportRiskFullBindingImpl;
import sportbinding.SportRiskLevelCardBindingImpl;
import sportbinding.SportWithDataItemDetailProjectBindingImpl;
import sportres.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Unmapped ids read back as 0, and getDataBinder takes 0 to mean the layout is not this module's
   * and returns null.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    layoutIds.put(ResourceIds.activity_history_result, 1);
    layoutIds.put(ResourceIds.fragment_history_sport_record, 2);
    layoutIds.put(ResourceIds.fragment_latest_sport_record, 3);
    layoutIds.put(ResourceIds.health_sport_item_history, 4);
    layoutIds.put(ResourceIds.health_sport_item_project, 5);
    layoutIds.put(ResourceIds.health_sport_risk_advicel_card, 6);
    layoutIds.put(ResourceIds.health_sport_risk_advise_item, 7);
    layoutIds.put(ResourceIds.health_sport_with_data_item_detail_project, 8);
    layoutIds.put(ResourceIds.hospital_heart_privacy_management_activity, 9);
    layoutIds.put(ResourceIds.sport_item_evaluate, 10);
    layoutIds.put(ResourceIds.sport_no_data, 11);
    layoutIds.put(ResourceIds.sport_no_suggestion, 12);
    layoutIds.put(ResourceIds.sport_risk_level_card, 13);
    layoutIds.put(ResourceIds.sport_show_more_item, 14);
  }

  /**
   * Builds 22 new mapper instances on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.health.hospital.export.DataBinderMapperImpl());
    result.add(new com.health.userinfo.export.DataBinderMapperImpl());
    result.add(new com.mi.command.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.data.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.statistics.export.DataBinderMapperImpl());
    result.add(new com.mi.hospital.ui.DataBinderMapperImpl());
    result.add(new com.mi.research.account.DataBinderMapperImpl());
    result.add(new com.mi.research.device.manager.DataBinderMapperImpl());
    result.add(new com.mi.research.mine.DataBinderMapperImpl());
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, ResourceIds.sport_no_data gives 11, the tag "layout/sport_no_data_0" is
    // expected, and a SportNoDataBindingImpl is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout with no tag on its root fails here with a RuntimeException, before any
      // case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The tag must equal the string exactly, suffix included; any other tag for a mapped
        // layout throws IllegalArgumentException and names the value received.
        case  1: {
          if ("layout/activity_history_result_0".equals(tag)) {
            // Binding class names don't follow the layout names, so each pairing is fixed only by
            // its case.
            return new SportRiskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_result is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_history_sport_record_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_sport_record is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_latest_sport_record_0".equals(tag)) {
            return new SportRiskFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_latest_sport_record is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/health_sport_item_history_0".equals(tag)) {
            // The item history layout is bound by the shared ItemSummaryBindingImpl from
            // app.binding2.
            return new ItemSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_sport_item_history is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/health_sport_item_project_0".equals(tag)) {
            return new SportItemProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_sport_item_project is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/health_sport_risk_advicel_card_0".equals(tag)) {
            return new SportRiskAdviceCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_sport_risk_advicel_card is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/health_sport_risk_advise_item_0".equals(tag)) {
            return new SportRiskAdviseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_sport_risk_advise_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/health_sport_with_data_item_detail_project_0".equals(tag)) {
            return new SportWithDataItemDetailProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_sport_with_data_item_detail_project is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/hospital_heart_privacy_management_activity_0".equals(tag)) {
            return new HeartPrivacyManagementActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hospital_heart_privacy_management_activity is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/sport_item_evaluate_0".equals(tag)) {
            return new SportItemEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_item_evaluate is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/sport_no_data_0".equals(tag)) {
            return new SportNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_no_data is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/sport_no_suggestion_0".equals(tag)) {
            return new SportNoSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_no_suggestion is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/sport_risk_level_card_0".equals(tag)) {
            return new SportRiskLevelCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_risk_level_card is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/sport_show_more_item_0".equals(tag)) {
            // sport_show_more_item is bound by the shared SingleTextBindingImpl.
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_show_more_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a mapped layout only the first view's tag is checked. No case builds a binding, so the
    // method returns null whenever that tag is present.
    if(localizedLayoutId > 0) {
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
      return 0;
    }
    // For example, "layout/sport_no_data_0" gives ResourceIds.sport_no_data; a null or unknown tag
    // gives 0.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only ids 0 to 5 are present, and SparseArray.get returns null for any other id, such as 6.
    String tmpVal = ViewIdNames.namesById.get(id);
    return tmpVal;
  }

  /**
   * Holds the same 14 tags that getDataBinder checks. Adding a layout means updating layoutIds, a
   * switch case and this map together, or the lookups disagree.
   */
  public static class LayoutIdLookup {

    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(14);

    static {
      layoutIdsByTag.put("layout/activity_history_result_0", ResourceIds.activity_history_result);
      layoutIdsByTag.put("layout/fragment_history_sport_record_0", ResourceIds.fragment_history_sport_record);
      layoutIdsByTag.put("layout/fragment_latest_sport_record_0", ResourceIds.fragment_latest_sport_record);
      layoutIdsByTag.put("layout/health_sport_item_history_0", ResourceIds.health_sport_item_history);
      layoutIdsByTag.put("layout/health_sport_item_project_0", ResourceIds.health_sport_item_project);
      layoutIdsByTag.put("layout/health_sport_risk_advicel_card_0", ResourceIds.health_sport_risk_advicel_card);
      layoutIdsByTag.put("layout/health_sport_risk_advise_item_0", ResourceIds.health_sport_risk_advise_item);
      layoutIdsByTag.put("layout/health_sport_with_data_item_detail_project_0", ResourceIds.health_sport_with_data_item_detail_project);
      layoutIdsByTag.put("layout/hospital_heart_privacy_management_activity_0", ResourceIds.hospital_heart_privacy_management_activity);
      layoutIdsByTag.put("layout/sport_item_evaluate_0", ResourceIds.sport_item_evaluate);
      layoutIdsByTag.put("layout/sport_no_data_0", ResourceIds.sport_no_data);
      layoutIdsByTag.put("layout/sport_no_suggestion_0", ResourceIds.sport_no_suggestion);
      layoutIdsByTag.put("layout/sport_risk_level_card_0", ResourceIds.sport_risk_level_card);
      layoutIdsByTag.put("layout/sport_show_more_item_0", ResourceIds.sport_show_more_item);
    }
  }

  public static class ViewIdNames {

    /**
     * Binding variable names indexed by id, with 0 reserved for "_all".
     */
    public static final SparseArray<String> namesById = new SparseArray<>(6);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "item");
      namesById.put(2, "personInfoViewModel");
      namesById.put(3, "project");
      namesById.put(4, "sportItem");
      namesById.put(5, "viewModel");
    }
  }
}
