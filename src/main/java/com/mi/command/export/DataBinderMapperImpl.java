/*
 * Acts as a data-binding mapper whose own tables are nearly empty, and gives the library the ten
 * mappers it depends on through collectDependencies. The layout tag table and the name-to-layout
 * map start with no entries, so as they stand getDataBinder returns null and getLayoutId returns 0
 * for every input. The only variable name held is "_all" for id 0.
 */
package com.mi.command.export;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutTagRequirements = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added below, and the list keeps their insertion
    // order.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mi.fitness.data.export.DataBinderMapperImpl());
    result.add(new com.mi.research.project.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.database.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so while the table is empty the tag check is
    // skipped and control falls through to null.
    int localizedLayoutId = layoutTagRequirements.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read; that read would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutTagRequirements.get(layoutId);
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
    if(tag == null) {
      return 0;
    }
    // A missing tag gives null from the map, which is turned into 0 here instead of being unboxed,
    // since unboxing null would throw.
    Integer tmpVal = ExportIdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Any id other than 0 yields null, because only key 0 is stored.
    return ExportNameLookup.namesById.get(id);
  }

  public static class ExportIdLookup {
    public static final HashMap<String, Integer> idsByName = 
        new HashMap<String, Integer>(0);
  }

  public static class ExportNameLookup {
    public static final SparseArray<String> namesById =
        new SparseArray<String>(1);

    static {
      namesById.put(0, "_all");
    }
  }
}
