/*
 * Resolves bindings for four layouts of this module and lists the mappers of the modules it
 * depends on. A layout resource id from BindingIds is first turned into a small local code through
 * layoutIds. getDataBinder then checks the root view's tag against the expected "layout/<name>_0"
 * string before it constructs the matching binding class. getLayoutId runs the other way, from a
 * tag string back to the resource id, and convertBrIdToString names binding variable ids. All
 * lookup tables are static and filled once in static initializers, so every instance shares them.
 */
package com.mi.hospital.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import db.BindingIds;

import ui.binding.FlexTagsBinding;
import ui.binding.HeaderBinding;
import ui.binding.ItemBinding;
import ui.binding.RecordListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not own.
   */
  private static final int LAYOUT_SHAREDFITNESSFRAGMENTALLRECORDPAGE = 1;

  private static final int LAYOUT_SHAREDFITNESSLAYOUTEXPANDABLECOMMONDATA = 2;

  private static final int LAYOUT_SHAREDFITNESSLAYOUTEXPANDABLECOMMONHEADER = 3;

  private static final int LAYOUT_SHAREDLAYOUTDATATITLEVIEW = 4;

  /**
   * Maps a layout resource id to one of the local codes above; the capacity of 4 matches the four
   * entries put below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(BindingIds.shared_fitness_fragment_all_record_page, LAYOUT_SHAREDFITNESSFRAGMENTALLRECORDPAGE);
    layoutIds.put(BindingIds.shared_fitness_layout_expandable_common_data, LAYOUT_SHAREDFITNESSLAYOUTEXPANDABLECOMMONDATA);
    layoutIds.put(BindingIds.shared_fitness_layout_expandable_common_header, LAYOUT_SHAREDFITNESSLAYOUTEXPANDABLECOMMONHEADER);
    layoutIds.put(BindingIds.shared_layout_data_title_view, LAYOUT_SHAREDLAYOUTDATATITLEVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below; every call builds a new list with new
    // instances of each mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mi.fitness.data.export.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.chart.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For a layout id not in the table this yields 0, the check below fails, and null is returned
    // to show that this mapper has no binding for it.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for owned layouts, and a root with no tag is rejected rather than
      // bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SHAREDFITNESSFRAGMENTALLRECORDPAGE: {
          // Example: shared_fitness_fragment_all_record_page maps to code 1, and a root tagged
          // "layout/shared_fitness_fragment_all_record_page_0" yields a RecordListBinding; any
          // other non-null tag throws below with the received tag in the message.
          if("layout/shared_fitness_fragment_all_record_page_0".equals(tag)) {
            return new RecordListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shared_fitness_fragment_all_record_page is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDFITNESSLAYOUTEXPANDABLECOMMONDATA: {
          if("layout/shared_fitness_layout_expandable_common_data_0".equals(tag)) {
            return new FlexTagsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shared_fitness_layout_expandable_common_data is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDFITNESSLAYOUTEXPANDABLECOMMONHEADER: {
          if("layout/shared_fitness_layout_expandable_common_header_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shared_fitness_layout_expandable_common_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDLAYOUTDATATITLEVIEW: {
          if("layout/shared_layout_data_title_view_0".equals(tag)) {
            return new ItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shared_layout_data_title_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked, and every path after the check returns null, so this
      // mapper returns no binding for an array of roots.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map; 0 is also the result for any tag that is not
    // registered.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks, so getLayoutId and getDataBinder
     * agree on which tag belongs to which layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/shared_fitness_fragment_all_record_page_0", BindingIds.shared_fitness_fragment_all_record_page);
      sKeys.put("layout/shared_fitness_layout_expandable_common_data_0", BindingIds.shared_fitness_layout_expandable_common_data);
      sKeys.put("layout/shared_fitness_layout_expandable_common_header_0", BindingIds.shared_fitness_layout_expandable_common_header);
      sKeys.put("layout/shared_layout_data_title_view_0", BindingIds.shared_layout_data_title_view);
    }
  }
}
