/*
 * Turns a layout id plus the root view's tag into DeviceFragmentBinding or
 * DeviceInfoFragmentBinding, and maps tags back to layout ids and binding-field ids to names.
 * layoutIds turns DeviceIds values into local indexes 1 and 2, and getDataBinder switches on those
 * indexes. LayoutTagLookup holds the reverse mapping from tag string to the same DeviceIds values,
 * so the two tables have to agree. collectDependencies lists ten further mappers for the data
 * binding library to consult.
 */
package com.mi.search.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import device.DeviceIds;
import devicebinding.DeviceFragmentBinding;
import devicebinding.DeviceInfoFragmentBinding;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    // Maps layout resource ids to the local index handled in getDataBinder.
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 2 matches the two entries. Each value needs a case in getDataBinder. 0 is
        // avoided because it is what SparseIntArray.get returns for a missing key.
        layoutIds = new SparseIntArray(2);
        layoutIds.put(DeviceIds.DEVICE_FRAGMENT, 1);
        layoutIds.put(DeviceIds.DEVICE_INFO_FRAGMENT, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies(){
		            // Capacity 10 equals the number of mappers added, and new instances are
		            // created on each call.
		            ArrayList<androidx.databinding.DataBinderMapper> mappers = new ArrayList<androidx.databinding.DataBinderMapper>(10);
		            mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		            mappers.add(new com.mi.research.device.manager.DataBinderMapperImpl());
		            mappers.add(new com.mi.research.main.export.DataBinderMapperImpl());
		            mappers.add(new com.mi.research.project.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
		            return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // DEVICE_INFO_FRAGMENT gives 2 and takes case 2. Any layout id not in the table gives 0
        // and ends in return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a layout this mapper owns, a missing tag throws rather than yielding null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1:
                    // Only this exact tag is accepted. A known layout id with a different tag
                    // throws IllegalArgumentException.
                    if("layout/device_fragment_0".equals(tag)) {
                        return new DeviceFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for device_fragment is invalid. Received: " + tag);
                case  2:
                    if("layout/device_info_fragment_0".equals(tag)) {
                        return new DeviceInfoFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for device_info_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only for unlisted layout ids, because both values in layoutIds have cases.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. With no switch, even DEVICE_FRAGMENT returns
            // null here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagLookup.layoutTags.get(tag);
        // For example, "layout/device_fragment_0" gives DeviceIds.DEVICE_FRAGMENT, and any unknown
        // string gives null, which becomes 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // 0 gives "_all", 1 gives "viewModel", and any other id gives null.
        return IdNameLookup.idNames.get(id);
    }

    public static class LayoutTagLookup {
        public static final HashMap<String, Integer> layoutTags;

        static {
            // The keys are the strings getDataBinder compares against, so each returned id leads
            // back through layoutIds to the case that accepts that tag.
            layoutTags = new HashMap<String, Integer>(2);
            layoutTags.put("layout/device_fragment_0", device.DeviceIds.DEVICE_FRAGMENT);
            layoutTags.put("layout/device_info_fragment_0", device.DeviceIds.DEVICE_INFO_FRAGMENT);
        }
    }

    public static class IdNameLookup {
        public static final SparseArray<String> idNames;

        static {
            idNames = new SparseArray<String>(2);
            idNames.put(0, "_all");
            idNames.put(1, "viewModel");
        }
    }
}
