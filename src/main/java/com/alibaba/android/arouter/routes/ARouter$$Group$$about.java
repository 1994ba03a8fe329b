/*
 * Fills the router's atlas with the one page of group about, so that navigating to its path opens
 * AboutActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import com.mi.research.about.AboutActivity;

/**
 * Routes of group "about".
 */
public class ARouter$$Group$$about implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key repeats the meta's path; null means the route declares no typed parameters.
        atlas.put("/about/activity/content", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/about/activity/content", "about", null, -1, -2147483648));
    }
}
