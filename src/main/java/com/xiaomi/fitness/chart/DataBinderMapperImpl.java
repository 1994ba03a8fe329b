/*
 * Lets this chart module take part in data binding without binding any layout itself: both lookups
 * by layout id return null, and lookups by tag return 0 while its tables stay empty. What it does
 * contribute is the dependency list. That list names six mappers: base adapters plus the common,
 * component, resource, ui and widget modules.
 */
package com.xiaomi.fitness.chart;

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

    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 6 equals the number of add calls that follow; a new module needs its own line
        // here.
        List<DataBinderMapper> result = new ArrayList<>(6);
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
        // A layoutId absent from tagRequiredIds reads as 0, so while the array is empty this falls
        // through to return null.
        if (tagRequiredIds.get(layoutId) > 0)
            if (view.getTag() == null)
                throw new RuntimeException("view must have a tag");

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0 && tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null)
            throw new RuntimeException("view must have a tag");

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = DataBinderMapperImpl.KeyToIdMap.keyToId.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has an entry; SparseArray.get returns null for any other id.
        return IdToKeyMap.idToKey.get(id);
    }

    public static class IdToKeyMap {
        public static final SparseArray<String> idToKey = new SparseArray<>(1);

        static {
            idToKey.put(0, "_all");
        }
    }

    public static class KeyToIdMap {
        /**
         * Starts empty, so getLayoutId resolves no tag and answers 0 until entries are added.
         */
        public static final HashMap<String, Integer> keyToId = new HashMap<>(0);
    }
}
