/*
 * Provides the data-binding mapper for this package, and it has no layouts of its own. Its layout
 * lookup tables are created empty, so a layout id or tag resolves to nothing here and both binder
 * lookups return null. collectDependencies names three other mappers, which the data binding
 * library also consults for layouts this one does not resolve.
 */
package com.xiaomi.fit.fitness.sleep.algo;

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
   * Maps a layout id to a local index. SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not handled here".
   */
  public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> bindables = new ArrayList<DataBinderMapper>(3);
    bindables.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    bindables.add(new com.xiaomi.fit.data.common.DataBinderMapperImpl());
    bindables.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    return bindables;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local index is handled. Any other value falls through to null, which leaves
    // the layout to the dependency mappers.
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise fail.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it must be non-null once a layout matches.
      final Object tag = views[0].getTag();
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
    if(tag == null) {
      return 0;
    }
    // A null tag and an unknown tag both yield 0, the "no layout" id.
    Integer tmpVal = InnerLgView.KEYS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // SparseArray.get returns null for any id without an entry, so only 0 gives a name.
    return InnerBrLookup.KEYS.get(localizedLayoutId);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> KEYS = new SparseArray<String>(1);

    static {
      // BR id 0 is registered under the name "_all".
      KEYS.put(0, "_all");
    }
  }

  public static class InnerLgView {
    public static final HashMap<String, Integer> KEYS = new HashMap<String, Integer>(0);
  }
}
