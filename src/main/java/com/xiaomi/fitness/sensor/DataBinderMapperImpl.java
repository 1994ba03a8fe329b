package com.xiaomi.fitness.sensor;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding mapper for this module. It declares no layouts, so it resolves no binding and no layout
 * tag; only the "_all" binding id is named.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    return InnerBrLookup.KEYS.get(localizedLayoutId);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> KEYS = new SparseArray<String>(1);

    static {
      KEYS.put(0, "_all");
    }
  }
}
