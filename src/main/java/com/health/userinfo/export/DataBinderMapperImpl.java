/*
 * Plugs this module into Android data binding as a mapper whose own tables are empty, so it adds
 * no bindings of its own and mainly names the dependency mappers the framework also consults.
 * Layout ids, tag names and BR ids are each resolved through the static lookup tables declared at
 * the end.
 */
package com.health.userinfo.export;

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
   * Empty, so get() returns its default 0 for every layoutId; the tag checks in both getDataBinder
   * methods are then skipped and each call returns null.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, with the base adapters mapper first and then the three
    // feature mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mi.command.export.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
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
    // A null or empty array returns null before views[0] would be read.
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
    // A null tag and any tag missing from the empty idMap both yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = UserInfoIdLookup.idMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for every other id.
    String tmpVal = UserInfoNameLookup.nameById.get(localId);
    return tmpVal;
  }

  public static class UserInfoNameLookup {
    public static final SparseArray<String> nameById = new SparseArray<String>(1);

    static {
      nameById.put(0, "_all");
    }
  }

  public static class UserInfoIdLookup {
    public static final HashMap<String, Integer> idMap = new HashMap<String, Integer>(0);
  }
}
