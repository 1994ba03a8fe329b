package com.xiaomi.fitness.database;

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
     * Empty, so get() returns the default 0 for any layoutId and the tag checks never throw.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single base mapper added; each call builds a new instance.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());

        return result;
    }

    /**
     * Returns null for every layoutId; this module maps no layouts itself.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagRequiredIds.get(layoutId) > 0)
            if (view.getTag() == null)
                throw new RuntimeException("view must have a tag");

        return null;
    }

    /**
     * Only views[0] is checked; a null or empty array skips the check.
     */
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
            // keyToId is empty, so this lookup always misses.
            Integer tmpVal = DataBinderMapperImpl.KeyToIdMap.keyToId.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name; other ids yield null.
        return IdToKeyMap.idToKey.get(id);
    }

    public static class IdToKeyMap {
        public static final SparseArray<String> idToKey = new SparseArray<>(1);

        static {
            idToKey.put(0, "_all");
        }
    }

    /**
     * 存放布局 tag 到 LayoutId 的映射
     */
    public static class KeyToIdMap {
        public static final HashMap<String, Integer> keyToId = new HashMap<>(0);
    }
}
