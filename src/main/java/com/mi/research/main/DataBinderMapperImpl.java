/*
 * Maps this module's two data-bound layouts to their binding classes and lists seventeen
 * dependency mappers for the data-binding runtime. getDataBinder turns a layout resource id into a
 * local index of 1 or 2 through layoutIds. It then checks the root view's tag against the expected
 * string and builds MainLayoutBindingImpl or ContentLayoutBindingImpl. getLayoutId runs the other
 * way, from tag to resource id through LayoutIdLookup, and convertBrIdToString names variables 0
 * and 1. layoutIds, the switch cases and idByTag have to change together.
 */
package com.mi.research.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ContentLayoutBindingImpl;
import app.ui.binding.MainLayoutBindingImpl;
import app.main.StringResIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout resource id -> local layout index used by getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    // The indices 1 and 2 are the case labels in getDataBinder. 0 is not used because
    // SparseIntArray.get returns 0 for an unregistered id.
    layoutIds.put(StringResIds.main_activity_main, 1);
    layoutIds.put(StringResIds.main_base_fragment_content, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 17 equals the number of mappers added; each call returns a new list of new
    // instances.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.health.hospital.export.DataBinderMapperImpl());
    result.add(new com.health.userinfo.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.statistics.export.DataBinderMapperImpl());
    result.add(new com.mi.research.account.DataBinderMapperImpl());
    result.add(new com.mi.research.device.manager.DataBinderMapperImpl());
    result.add(new com.mi.research.main.export.DataBinderMapperImpl());
    result.add(new com.mi.research.onboarding.export.DataBinderMapperImpl());
    result.add(new com.mi.research.project.DataBinderMapperImpl());
    result.add(new com.mi.research.upgrade.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.webview.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layoutId of StringResIds.main_activity_main gives 1. Any id not put in the static
    // block gives 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A registered layout whose root view has no tag fails here instead of yielding a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // Calling equals on the literal lets a tag of any type be compared. A different tag
          // reaches the IllegalArgumentException below.
          if ("layout/main_activity_main_0".equals(tag)) {
            return new MainLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_main is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/main_base_fragment_content_0".equals(tag)) {
            return new ContentLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_base_fragment_content is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from layoutIds, since both registered indices have a case that
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    } if(layoutIds.get(layoutId) > 0) {
      // Neither layout is bound from several root views, so this overload returns null even after
      // a registered id passes the tag check.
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
    // Example: "layout/main_base_fragment_content_0" gives
    // StringResIds.main_base_fragment_content; an unregistered tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for 0, "mainViewModel" for 1 and null for any other id.
    String tmpVal = VariableNames.nameById.get(localId);
    return tmpVal;
  }

  // View tag -> layout resource id.
  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(2);

    static {
      idByTag.put("layout/main_activity_main_0", StringResIds.main_activity_main);
      idByTag.put("layout/main_base_fragment_content_0", StringResIds.main_base_fragment_content);
    }
  }

  // Binding variable id -> variable name.
  public static class VariableNames {
    public static final SparseArray<String> nameById = new SparseArray<String>(2);

    static {
      nameById.put(0, "_all");
      nameById.put(1, "mainViewModel");
    }
  }
}
