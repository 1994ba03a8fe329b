/*
 * Gives the application module a data binding mapper that binds no layouts itself and instead
 * gathers fourteen module mappers for the framework to consult. Its layout and tag tables are
 * empty, so getLayoutId answers 0 and both getDataBinder overloads return null without reading any
 * view's tag. Only convertBrIdToString can return a name, and only for id 0, which leaves
 * collectDependencies as the one method whose result has real content.
 */
package com.mi.research.app;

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
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    /**
     * Layout ids by view tag.
     */
    public static class LayoutTags {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(0);
    }

    /**
     * Binding variable names by id.
     */
    public static class VariableNames {
        public static final SparseArray<String> variableNames = new SparseArray<String>(1);
        static {
            variableNames.put(0, "_all");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 14 matches the fourteen add calls. The account and device manager mappers
        // listed here have their own collectDependencies that name several of the same mappers
        // again, such as common and net.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.mi.research.account.DataBinderMapperImpl());
        result.add(new com.mi.research.device.manager.DataBinderMapperImpl());
        result.add(new com.mi.research.main.export.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.cache.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.crypt.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.database.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
        return result;
    }

    /**
     * With layoutIds empty, layoutIds.get returns 0 for any id, so this overload skips the tag
     * check and returns null, even when view is null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Views of known layouts must carry a tag.
        if (layoutIds.get(layoutId) > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Views of known layouts must carry a tag.
        if (views != null && views.length != 0) {
            if (layoutIds.get(layoutId) > 0) {
                final Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null is answered before the map lookup, and any other tag also returns 0 because
        // tagToLayoutId is empty.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id except 0.
        String tmpVal = VariableNames.variableNames.get(localId);
        return tmpVal;
    }
}
