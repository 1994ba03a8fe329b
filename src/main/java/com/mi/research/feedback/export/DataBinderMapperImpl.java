/*
 * Supplies the data-binding runtime with this module's binding tables and a one-entry dependency
 * list. Every table is empty except the variable name for id 0, so both getDataBinder overloads
 * return null for any layout, and getLayoutId answers 0 for every tag.
 */
package com.mi.research.feedback.export;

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
    // Each call builds a new list and a new mapper instance; the capacity of 1 matches the single
    // entry added.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and layoutIds holds nothing, so this branch
    // is skipped and the tag is never read.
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
    // A null or empty array is answered with null before views[0] is indexed.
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
    // An unknown tag yields 0, because unboxing a null Integer would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id but 0.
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
