/*
 * Mapper for a module that declares no bound layouts of its own. Its lookup tables are empty, so
 * both getDataBinder overloads always return null, getLayoutId always returns 0, and only variable
 * id 0 has a name. collectDependencies still lists two mappers from other modules.
 */
package com.mi.sleep_algorithm;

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
   * Created with no entries and never filled, so get returns 0 for every id and the tag checks
   * below never run.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup.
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
   * Returns 0 for any tag, null or not, because SleepLayoutTagMap has no entries.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = SleepLayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives "_all" for id 0 and null for every other id.
   */
  @Override
  public String convertBrIdToString(int layoutId) {
    return SleepViewNameMap.idToName.get(layoutId);
  }

  public static class SleepViewNameMap {
    public static final SparseArray<String> idToName = new SparseArray<String>(1);
    static {
      idToName.put(0, "_all");
    }
  }

  public static class SleepLayoutTagMap {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(0);
  }
}
