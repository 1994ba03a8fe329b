/*
 * Data binding mapper for the userinfo module that binds no layouts itself and delegates to eleven
 * dependency mappers, among them the userinfo export mapper. Its tag, name and id tables are
 * created empty except for id 0, so getDataBinder returns null, getLayoutId returns 0 and
 * convertBrIdToString names only id 0. Callers of this class rely on the dependency list to reach
 * mappers that know real layouts.
 */
package com.health.userinfo;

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
  /**
   * Layouts that need a tag on their root view would be listed with a positive value; get returns
   * 0 for missing ids, so those skip the check.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.health.userinfo.export.DataBinderMapperImpl());
    result.add(new com.mi.command.export.DataBinderMapperImpl());
    result.add(new com.mi.research.account.DataBinderMapperImpl());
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // This throws only when the id is listed and the view has no tag; when the check passes, null
    // is still returned.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns before views[0] is touched, so an empty array cannot cause an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first root view's tag is checked for layouts that come in several root views.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String key) {
    // Returns 0 for a null key; an unknown name also falls through to 0 below.
    if (key == null) {
      return 0;
    }
    // The map is created with no entries, so with nothing added every lookup misses.
    Integer tmpVal = NameToIdHolder.nameToId.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id except 0.
    String tmpVal = IdToNameHolder.idToName.get(localId);
    return tmpVal;
  }

  public static class NameToIdHolder {
    /**
     * Name-to-layout-id lookup used by getLayoutId; it starts empty.
     */
    public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
  }

  public static class IdToNameHolder {
    /**
     * Binding-id-to-name lookup used by convertBrIdToString, seeded in the static block.
     */
    public static final SparseArray<String> idToName = new SparseArray<String>(1);
    static {
      idToName.put(0, "_all");
    }
  }
}
