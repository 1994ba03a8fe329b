/*
 * Turns a layout resource id plus the root view's tag into one of three binding classes, and maps
 * tag strings back to layout ids and binding-field ids to names. layoutIds turns a layout id into
 * a local index from 1 to 3, and getDataBinder switches on that index. LayoutTagLookup maps tag
 * strings to the same layout ids, so both tables must list the same layouts. collectDependencies
 * hands the data binding library sixteen further mappers to consult alongside this one.
 */
package com.mi.research.onboarding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.FrameBinding;
import app.databinding2.LinearTextBinding;
import app.databinding2.PrivacyBinding;
import onboardingres.LayoutRes;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    // Maps layout resource ids to the local index handled in getDataBinder.
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 3 matches the three entries. Each value must have a case in getDataBinder. 0 is
        // never used as a value because SparseIntArray.get returns 0 for an absent key.
        layoutIds = new SparseIntArray(3);
        layoutIds.put(LayoutRes.ONBOARDING_ACTIVITY_PRIVACYLINK, 1);
        layoutIds.put(LayoutRes.ONBOARDING_ACTIVITY_SPLASH, 2);
        layoutIds.put(LayoutRes.ONBOARDING_FRAGMENT_PRIVACY, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies(){
		            // Capacity 16 equals the number of mappers added below. The list is rebuilt on
		            // each call, so each call creates new mapper instances.
		            ArrayList<androidx.databinding.DataBinderMapper> mappers = new ArrayList<androidx.databinding.DataBinderMapper>(16);
		            mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		            mappers.add(new com.health.userinfo.export.DataBinderMapperImpl());
		            mappers.add(new com.mi.research.account.DataBinderMapperImpl());
		            mappers.add(new com.mi.research.device.manager.DataBinderMapperImpl());
		            mappers.add(new com.mi.research.main.export.DataBinderMapperImpl());
		            mappers.add(new com.mi.research.onboarding.export.DataBinderMapperImpl());
		            mappers.add(new com.mi.research.upgrade.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.cache.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.webview.DataBinderMapperImpl());
		            mappers.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
		            return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unlisted layout id comes back as 0, fails the > 0 test and falls through to return
        // null; ONBOARDING_ACTIVITY_SPLASH, for example, gives 2 and takes case 2.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a listed layout, a root view without a tag is an error rather than a null
            // result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1:
                    // The tag must match this exact string. A matching layout id with any other
                    // tag throws instead of returning null.
                    if("layout/onboarding_activity_privacylink_0".equals(tag)) {
                        return new LinearTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for onboarding_activity_privacylink is invalid. Received: " + tag);
                case  2:
                    if("layout/onboarding_activity_splash_0".equals(tag)) {
                        return new FrameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for onboarding_activity_splash is invalid. Received: " + tag);
                case  3:
                    if("layout/onboarding_fragment_privacy_0".equals(tag)) {
                        return new PrivacyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for onboarding_fragment_privacy is invalid. Received: " + tag);
            }
        }
        // Reached only for unlisted layout ids, because each of the values 1, 2 and 3 in layoutIds
        // has a case above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read, so an empty array cannot raise
        // an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked. With no switch here, even a listed layout ends in
        // null.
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
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagLookup.layoutTags.get(tag);
        // HashMap.get gives null for a missing key, and that null becomes 0 before any unboxing
        // happens.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids missing from IdNameLookup give null from SparseArray.get. For example, 1 gives
        // "viewModel" and 2 gives null.
        return IdNameLookup.idNames.get(id);
    }

    public static class LayoutTagLookup {
        public static final HashMap<String, Integer> layoutTags;

        static {
            // The keys are the same strings that getDataBinder compares against. So
            // getLayoutId(tag) returns an id that layoutIds maps back to the case accepting that
            // tag.
            layoutTags = new HashMap<String, Integer>(3);
            layoutTags.put("layout/onboarding_activity_privacylink_0", onboardingres.LayoutRes.ONBOARDING_ACTIVITY_PRIVACYLINK);
            layoutTags.put("layout/onboarding_activity_splash_0", onboardingres.LayoutRes.ONBOARDING_ACTIVITY_SPLASH);
            layoutTags.put("layout/onboarding_fragment_privacy_0", onboardingres.LayoutRes.ONBOARDING_FRAGMENT_PRIVACY);
        }
    }

    public static class IdNameLookup {
        public static final SparseArray<String> idNames;

        static {
            // Ids 0 and 1 are the only binding-field ids that convertBrIdToString can turn into
            // names.
            idNames = new SparseArray<String>(2);
            idNames.put(0, "_all");
            idNames.put(1, "viewModel");
        }
    }
}
