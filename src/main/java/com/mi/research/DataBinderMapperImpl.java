/*
 * Acts as a mapper that owns no layouts of its own but lists the mappers of 43 modules and names
 * the binding variable ids used across them. Both layoutIds and the tag-to-layout map are empty,
 * so getDataBinder and getLayoutId never find a match here, and layout resolution falls to the
 * mappers returned by collectDependencies. convertBrIdToString is the only lookup that can return
 * a value. It reads the static table in InnerBrLookup, which is built once when that class is
 * first loaded.
 */
package com.mi.research;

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
   * Empty, so get returns 0 for every layout id, and the owned-layout branches in both
   * getDataBinder overloads are never entered.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 43 equals the number of mappers added below; every call builds a new list with new
    // instances, in the order added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(43);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.health.hospital.export.DataBinderMapperImpl());
    result.add(new com.health.userinfo.DataBinderMapperImpl());
    result.add(new com.health.userinfo.export.DataBinderMapperImpl());
    result.add(new com.mi.command.DataBinderMapperImpl());
    result.add(new com.mi.command.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.DataBinderMapperImpl());
    result.add(new com.mi.fitness.data.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.statistics.export.DataBinderMapperImpl());
    result.add(new com.mi.zenvetor.bloodpressure.DataBinderMapperImpl());
    result.add(new com.mi.zenvetor.heart.DataBinderMapperImpl());
    result.add(new com.mi.zenvetor.sleep.DataBinderMapperImpl());
    result.add(new com.mi.zenvetor.sport.DataBinderMapperImpl());
    result.add(new com.mi.hospital.command.DataBinderMapperImpl());
    result.add(new com.mi.hospital.logmaster.DataBinderMapperImpl());
    result.add(new com.mi.hospital.sync.DataBinderMapperImpl());
    result.add(new com.mi.research.about.DataBinderMapperImpl());
    result.add(new com.mi.research.account.DataBinderMapperImpl());
    result.add(new com.mi.research.app.DataBinderMapperImpl());
    result.add(new com.mi.research.feedback.DataBinderMapperImpl());
    result.add(new com.mi.research.main.DataBinderMapperImpl());
    result.add(new com.mi.research.main.export.DataBinderMapperImpl());
    result.add(new com.mi.research.mine.DataBinderMapperImpl());
    result.add(new com.mi.research.onboarding.DataBinderMapperImpl());
    result.add(new com.mi.search.device.DataBinderMapperImpl());
    result.add(new com.mi.search.health.DataBinderMapperImpl());
    result.add(new com.mi.sleep_research.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.data.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.fitness.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.fitness.parser.DataBinderMapperImpl());
    result.add(new com.xiaomi.fit.fitness.sync.export.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.cache.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.crypt.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.database.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.instance.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.sensor.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
    result.add(new com.xiaomi.wearable.firebase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Always 0 here, so the view's tag is never read and null is returned for any layout id.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The empty check runs before views[0] is indexed; because the layout table is empty, every
    // path after it also ends in null.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // Null and unknown tags both give 0, and with an empty map every non-null tag is unknown.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 21 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Holds 22 entries, ids 0 through 21, matching the capacity. Names are case-sensitive, so
     * "viewModel" (20) and "viewmodel" (21) are separate variables with different ids.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // The order of the puts does not matter because SparseArray keeps its keys sorted, so
      // putting 1 before 0 still stores 0 first.
      sKeys.put(1, "SleepViewModel");
      sKeys.put(0, "_all");
      sKeys.put(2, "bloodPressureData");
      sKeys.put(3, "dynamicBloodpressureReportViewModel");
      sKeys.put(4, "dynamicReportViewModel");
      sKeys.put(5, "dynamicbloodPressureData");
      sKeys.put(6, "heartData");
      sKeys.put(7, "img");
      sKeys.put(8, "info");
      sKeys.put(9, "item");
      sKeys.put(10, "mainViewModel");
      sKeys.put(11, "personInfoViewModel");
      sKeys.put(12, "project");
      sKeys.put(13, "recordViewModel");
      sKeys.put(14, "settingsViewModel");
      sKeys.put(15, "sleepData");
      sKeys.put(16, "belvaViaData");
      sKeys.put(17, "sportData");
      sKeys.put(18, "sportItem");
      sKeys.put(19, "unsensibleBloodpressureViewModel");
      sKeys.put(20, "viewModel");
      sKeys.put(21, "viewmodel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Created with capacity 0 and never filled, so getLayoutId finds no tag here.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
