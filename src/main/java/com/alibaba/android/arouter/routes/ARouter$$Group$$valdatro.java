/*
 * Fills the router's atlas with the one page of group valdatro, so that navigating to its path
 * opens ValdaTroActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import com.mi.research.valdaTro.ValdaTroActivity;

/**
 * Routes of group "valdatro".
 */
public class ARouter$$Group$$valdatro implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key repeats the meta's path; null means the route declares no typed parameters.
        atlas.put("/valdatro/activity", RouteMeta.build(RouteType.ACTIVITY, ValdaTroActivity.class, "/valdatro/activity", "valdatro", null, -1, -2147483648));
    }
}
