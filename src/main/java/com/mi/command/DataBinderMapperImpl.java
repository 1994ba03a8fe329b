/*
 * Connects the command module to Android data binding through a mapper with empty layout and tag
 * tables, so on its own it yields no bindings. Its main role is the dependency list, which hands
 * the framework ten other mappers, including the hospital, data, research, database, network and
 * service modules.
 */
package com.mi.command;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty table: get() returns 0 for any layoutId, so both getDataBinder methods skip the tag
   * check and return null.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten mappers added; the base adapters mapper comes first and a new
    // list is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.health.hospital.export.DataBinderMapperImpl());
    result.add(new com.mi.command.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.data.export.DataBinderMapperImpl());
    result.add(new com.mi.research.device.manager.DataBinderMapperImpl());
    result.add(new com.mi.research.project.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.database.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdLookup.get(layoutId);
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
    // Returns null for a null or empty array so views[0] is never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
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
    // A null tag short-circuits to 0, and so does any tag absent from the empty idMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = CommandIdLookup.idMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 resolves, to "_all"; every other id yields null from SparseArray.get.
    String tmpVal = CommandNameLookup.nameById.get(localId);
    return tmpVal;
  }

  public static class CommandNameLookup {
    public static final SparseArray<String> nameById = new SparseArray<String>(1);

    static {
      nameById.put(0, "_all");
    }
  }

  public static class CommandIdLookup {
    public static final HashMap<String, Integer> idMap = new HashMap<String, Integer>(0);
  }
}
