/*
 * Hands the data-binding runtime this module's binding tables together with six dependency
 * mappers. No layouts or tags are registered, so lookups resolve to defaults: null bindings from
 * both getDataBinder overloads, 0 from getLayoutId, and a name only for variable id 0. Callers
 * that need a real binding must obtain it from one of the listed dependencies.
 */
package com.mi.research.main.export;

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
  // Layout resource id -> local layout index; this module has no bound layouts.
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added. A new list and new instances are produced
    // on every call, in this order.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // layoutIds is empty, so get returns 0 for any id. The tag is therefore never checked and the
    // method always reaches return null.
    if(layoutIds.get(layoutId) > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returning early for a null or empty array keeps views[0] from being read when there is no
    // element.
    if(views == null || views.length == 0) {
      return null;
    } if(layoutIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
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
    Integer tmpVal = LayoutIdLookup.idByTag.get(tag);
    // Missing tags become 0 rather than a null Integer, which would throw when unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; every other id yields null.
    String tmpVal = VariableNames.nameById.get(localId);
    return tmpVal;
  }

  // View tag -> layout resource id.
  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(0);
  }

  // Binding variable id -> variable name.
  public static class VariableNames {
    public static final SparseArray<String> nameById = new SparseArray<String>(1);

    static {
      nameById.put(0, "_all");
    }
  }
}
