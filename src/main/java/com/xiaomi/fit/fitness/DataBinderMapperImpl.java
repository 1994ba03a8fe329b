/*
 * Data-binding mapper for this module, whose collectDependencies lists eleven mappers of the
 * modules below it. One of them is the data.common mapper, which in turn lists baseAdapters and
 * common again, so the same mapper can appear at more than one level of the tree. Its own lookup
 * tables hold no layouts, so getDataBinder returns null and getLayoutId returns 0, leaving those
 * lookups to the listed mappers.
 */
package com.xiaomi.fit.fitness;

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
   * SparseIntArray.get yields 0 for absent keys, which both getDataBinder overloads read as "not
   * handled here".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 11 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mi.fitness.data.export.DataBinderMapperImpl());
    result.add(new com.mi.research.account.DataBinderMapperImpl());
    result.add(new com.mi.research.project.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.data.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.fitness.parser.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.fitness.sync.export.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.database.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A positive id means the layout belongs to this module. Only then must the view carry a tag,
    // otherwise a RuntimeException is thrown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] view, int layoutId) {
    // A null or empty array returns null at once. Only the first view's tag is inspected.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0. The null check on the boxed value prevents an
    // unboxing NullPointerException.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null.
    String tmpVal = InnerIdLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerIdLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Binding id 0 is registered under the name "_all".
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
