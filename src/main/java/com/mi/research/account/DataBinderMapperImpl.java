/*
 * Acts as this module's data binding mapper; it owns no layouts of its own and only points the
 * framework at five other mappers. collectDependencies supplies those mappers, while getLayoutId,
 * getDataBinder and convertBrIdToString read the three static tables. Only the variable table
 * holds an entry, so layout lookups return 0 and binders come back null.
 */
package com.mi.research.account;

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
        /**
         * Sized for its single entry, id 0.
         */
        public static final SparseArray<String> variableNames = new SparseArray<String>(1);
        static {
            variableNames.put(0, "_all");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 equals the number of mappers added below, and each call creates new instances
        // rather than reusing any.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.cache.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
        return result;
    }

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
        // A null tag returns 0 before the map is read. A non-null tag also yields 0 here, because
        // tagToLayoutId has no entries.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is present, so convertBrIdToString(0) gives "_all" while any other id gives
        // null from SparseArray.get.
        String tmpVal = VariableNames.variableNames.get(localId);
        return tmpVal;
    }
}
