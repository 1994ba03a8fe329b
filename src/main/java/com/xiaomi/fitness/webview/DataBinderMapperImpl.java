/*
 * Resolves bindings for one layout, webview_activity, matched both by its layout id and by the
 * root view's tag "layout/webview_activity_0". getLayoutId maps that tag back to the id.
 * getDataBinder checks the id first, then the tag, before it builds WebViewActivityBinding. It
 * lists no dependent mappers and names only binding id 0.
 */
package com.xiaomi.fitness.webview;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.healthresearch.R;
import com.xiaomi.fitness.webview.databinding.WebViewActivityBinding;

import java.util.Collections;
import java.util.List;

/**
 * The web page module's binding mapper: one layout, webview_activity.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String TAG_WEBVIEW_ACTIVITY = "layout/webview_activity_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id yields null.
        if (layoutId != R.layout.webview_activity) {
            return null;
        }
        final Object tag = view.getTag();
        // A view without a tag can't be matched; a tag that is present but different throws
        // IllegalArgumentException below.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (TAG_WEBVIEW_ACTIVITY.equals(tag)) {
            return new WebViewActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not mapped.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_WEBVIEW_ACTIVITY.equals(tag) ? R.layout.webview_activity : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
