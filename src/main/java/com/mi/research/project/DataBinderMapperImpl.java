/*
 * A mapper that owns no layouts. Both getDataBinder overloads return null, getLayoutId returns 0
 * for every tag, and convertBrIdToString knows only id 0. collectDependencies supplies five
 * further mappers, including the account mapper, for the data binding library to consult.
 */
package com.mi.research.project;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        // An empty table, so layoutIds.get returns 0 for every layout id and the > 0 branches
        // below never run.
        layoutIds = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies(){
		            // Capacity 5 equals the number of mappers added. Each call builds a new list
		            // of new instances.
		            ArrayList<androidx.databinding.DataBinderMapper> mappers = new ArrayList<androidx.databinding.DataBinderMapper>(5);
		            mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		            mappers.add(new com.mi.research.account.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.cache.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
		            return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Always 0 here, so the view's tag is never read and the method returns null.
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
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null early, and views[0] is read only when the array has an
        // element.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view would be checked, and the result is null either way.
            final Object tag = views[0].getTag();
            if(tag == null) {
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
        // A null from the empty map becomes 0, so unboxing cannot fail.
        Integer tmpVal = LayoutTagLookup.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // "_all" for id 0, null for any other id.
        return IdNameLookup.idNames.get(id);
    }

    public static class LayoutTagLookup {
        public static final HashMap<String, Integer> layoutTags;

        static {
            layoutTags = new HashMap<String, Integer>(0);
        }
    }

    public static class IdNameLookup {
        public static final SparseArray<String> idNames;

        static {
            idNames = new SparseArray<String>(1);
            idNames.put(0, "_all");
        }
    }
}
