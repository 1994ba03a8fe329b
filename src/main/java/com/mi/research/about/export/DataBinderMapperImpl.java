/*
 * Serves as the data binding mapper for a module that declares no bound layouts and no variables
 * beyond the default one, so its lookups find nothing and its only useful output is its dependency
 * list. The framework asks collectDependencies for further mappers, calls getLayoutId to turn a
 * root view tag into a layout id, and then passes that id to getDataBinder. With every table empty
 * here, that chain yields 0 and then null.
 */
package com.mi.research.about.export;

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
     * Maps layout resource ids to small case numbers. It is empty, and SparseIntArray.get returns
     * 0 for a missing key, so the tag check in both getDataBinder overloads never runs.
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
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Only the base adapters mapper is listed, and a new instance is built on each call.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
