/*
 * Supplies the device manager module's data binding mapper, which declares no bound layouts and
 * hands the framework six other mappers through collectDependencies. getLayoutId, getDataBinder
 * and convertBrIdToString consult the static tables. Since only the variable table has an entry, a
 * tag maps to 0, a layout id yields a null binder, and only id 0 has a variable name.
 */
package com.mi.research.device.manager;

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
     * Empty table of layout ids to case numbers. A lookup of any id gets SparseIntArray's default
     * 0, which the binder methods read as an unknown layout.
     */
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
        // Six mappers in the order they are added, the first being the base adapters mapper, as in
        // the other modules' lists.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.mi.fitness.statistics.export.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.database.DataBinderMapperImpl());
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
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = VariableNames.variableNames.get(localId);
        return tmpVal;
    }
}
