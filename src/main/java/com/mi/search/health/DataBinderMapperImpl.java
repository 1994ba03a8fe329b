/*
 * Resolves this module's data-binding layouts: a layout resource id from HealthIds is turned into
 * a local index through INTERNAL_LAYOUT_ID_LOOKUP, and that index picks the binding class to build
 * for the inflated view. Before building, the view's tag must equal the matching "layout/<name>_0"
 * string, and HealthLayoutTagMap holds those same strings for the reverse lookup from tag to
 * layout id. Layout ids this module does not know give null or 0, and collectDependencies lists
 * the other modules' mappers. HealthViewNameMap maps binding variable ids back to their names.
 */
package com.mi.search.health;

import layout.HealthIds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.AmBloodPressureItemBinding;
import binding.ArticleDetailBinding;
import binding.CardBinding;
import binding.DynamicBloodPressureItemBinding;
import binding.HeaderBinding;
import binding.HealthFragmentBinding;
import binding.ItemSummaryBindingImpl;
import binding.MediaBinding;
import binding.ProfileBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not one of this module's layouts".
   */
  private static final int LAYOUT_HEALTHAMBLOODPRESSUREWITHDATAITEMPROJECT = 1;

  private static final int LAYOUT_HEALTHDYNAMICBLOODPRESSUREWITHDATAITEMPROJECT = 2;

  private static final int LAYOUT_HEALTHFRAGMENT = 3;

  private static final int LAYOUT_HEALTHHEARTWITHDATAITEMPROJECT = 4;

  private static final int LAYOUT_HEALTHITEMPROJECT = 5;

  private static final int LAYOUT_HEALTHNODATA = 6;

  private static final int LAYOUT_HEALTHSLEEPRESEARCHITEMPROJECT = 7;

  private static final int LAYOUT_HEALTHSLEEPWITHDATAITEMPROJECT = 8;

  private static final int LAYOUT_HEALTHSPORTWITHDATAITEMPROJECT = 9;

  /**
   * Holds nine entries, one for each local index, filled by the static block below. Every layout
   * added here also needs a switch case in getDataBinder and a tag entry in HealthLayoutTagMap.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(HealthIds.health_am_blood_pressure_with_data_item_project, LAYOUT_HEALTHAMBLOODPRESSUREWITHDATAITEMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(HealthIds.health_dynamic_blood_pressure_with_data_item_project, LAYOUT_HEALTHDYNAMICBLOODPRESSUREWITHDATAITEMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(HealthIds.health_fragment, LAYOUT_HEALTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(HealthIds.health_heart_with_data_item_project, LAYOUT_HEALTHHEARTWITHDATAITEMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(HealthIds.health_item_project, LAYOUT_HEALTHITEMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(HealthIds.health_no_data, LAYOUT_HEALTHNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(HealthIds.health_sleep_research_item_project, LAYOUT_HEALTHSLEEPRESEARCHITEMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(HealthIds.health_sleep_with_data_item_project, LAYOUT_HEALTHSLEEPWITHDATAITEMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(HealthIds.health_sport_with_data_item_project, LAYOUT_HEALTHSPORTWITHDATAITEMPROJECT);
  }

  /**
   * Builds a new list of 21 mapper instances on every call, one for each dependent module, in a
   * fixed order. The initial capacity of 21 matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.health.hospital.export.DataBinderMapperImpl());
    result.add(new com.health.userinfo.export.DataBinderMapperImpl());
    result.add(new com.mi.command.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.data.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.statistics.export.DataBinderMapperImpl());
    result.add(new com.mi.research.account.DataBinderMapperImpl());
    result.add(new com.mi.research.device.manager.DataBinderMapperImpl());
    result.add(new com.mi.research.main.export.DataBinderMapperImpl());
    result.add(new com.mi.research.onboarding.export.DataBinderMapperImpl());
    result.add(new com.mi.research.project.DataBinderMapperImpl());
    result.add(new com.mi.research.upgrade.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.fitness.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.fitness.sync.export.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId yields 0, which skips the whole branch and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag is rejected here, before any case runs, so every case below can assume a
      // non-null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, HealthIds.health_fragment maps to 3 (LAYOUT_HEALTHFRAGMENT); if the tag is
      // "layout/health_fragment_0", a HealthFragmentBinding is returned. Any other tag throws
      // IllegalArgumentException, and the message includes the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_HEALTHAMBLOODPRESSUREWITHDATAITEMPROJECT: {
          if ("layout/health_am_blood_pressure_with_data_item_project_0".equals(tag)) {
            return new AmBloodPressureItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for health_am_blood_pressure_with_data_item_project is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHDYNAMICBLOODPRESSUREWITHDATAITEMPROJECT: {
          if ("layout/health_dynamic_blood_pressure_with_data_item_project_0".equals(tag)) {
            return new DynamicBloodPressureItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for health_dynamic_blood_pressure_with_data_item_project is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHFRAGMENT: {
          if ("layout/health_fragment_0".equals(tag)) {
            return new HealthFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for health_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHHEARTWITHDATAITEMPROJECT: {
          if ("layout/health_heart_with_data_item_project_0".equals(tag)) {
            return new ArticleDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for health_heart_with_data_item_project is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHITEMPROJECT: {
          if ("layout/health_item_project_0".equals(tag)) {
            return new ItemSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for health_item_project is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHNODATA: {
          if ("layout/health_no_data_0".equals(tag)) {
            return new CardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for health_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHSLEEPRESEARCHITEMPROJECT: {
          if ("layout/health_sleep_research_item_project_0".equals(tag)) {
            return new ProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for health_sleep_research_item_project is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHSLEEPWITHDATAITEMPROJECT: {
          if ("layout/health_sleep_with_data_item_project_0".equals(tag)) {
            return new MediaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for health_sleep_with_data_item_project is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHSPORTWITHDATAITEMPROJECT: {
          if ("layout/health_sport_with_data_item_project_0".equals(tag)) {
            return new HeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for health_sport_with_data_item_project is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every matched case either returns or throws.
    return null;
  }

  /**
   * Returns null in every case. If the layout id is one of this module's, it first throws when the
   * first view has no tag; the other views' tags are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns at once, which keeps views[0] from being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Does the reverse of the tag check: for example, "layout/health_no_data_0" gives
   * HealthIds.health_no_data. A null tag or an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = HealthLayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Although the parameter is named layoutId, it is used as the key into HealthViewNameMap: for
   * example, 4 gives "project". A key with no entry gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int layoutId) {
    return HealthViewNameMap.idToName.get(layoutId);
  }

  /**
   * Keys 0 through 8 map to binding variable names, and key 0 is "_all".
   */
  public static class HealthViewNameMap {
    public static final SparseArray<String> idToName = new SparseArray<String>(9);
    static {
      idToName.put(0, "_all");
      idToName.put(1, "bloodPressureData");
      idToName.put(2, "dynamicbloodPressureData");
      idToName.put(3, "heartData");
      idToName.put(4, "project");
      idToName.put(5, "sleepData");
      idToName.put(6, "belvaViaData");
      idToName.put(7, "sportData");
      idToName.put(8, "viewModel");
    }
  }

  /**
   * The nine keys must match, character for character, the tag strings that getDataBinder
   * compares, or a tag that passes one check will fail the other.
   */
  public static class HealthLayoutTagMap {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(9);
    static {
      tagToLayoutId.put("layout/health_am_blood_pressure_with_data_item_project_0", HealthIds.health_am_blood_pressure_with_data_item_project);
      tagToLayoutId.put("layout/health_dynamic_blood_pressure_with_data_item_project_0", HealthIds.health_dynamic_blood_pressure_with_data_item_project);
      tagToLayoutId.put("layout/health_fragment_0", HealthIds.health_fragment);
      tagToLayoutId.put("layout/health_heart_with_data_item_project_0", HealthIds.health_heart_with_data_item_project);
      tagToLayoutId.put("layout/health_item_project_0", HealthIds.health_item_project);
      tagToLayoutId.put("layout/health_no_data_0", HealthIds.health_no_data);
      tagToLayoutId.put("layout/health_sleep_research_item_project_0", HealthIds.health_sleep_research_item_project);
      tagToLayoutId.put("layout/health_sleep_with_data_item_project_0", HealthIds.health_sleep_with_data_item_project);
      tagToLayoutId.put("layout/health_sport_with_data_item_project_0", HealthIds.health_sport_with_data_item_project);
    }
  }
}
