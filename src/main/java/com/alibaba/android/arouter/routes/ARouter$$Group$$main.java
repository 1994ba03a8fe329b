/*
 * Fills the router's atlas with the one page of group main, so that navigating to its path opens
 * MainActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import com.mi.research.main.MainActivity;

/**
 * Routes of group "main".
 */
public class ARouter$$Group$$main implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key repeats the meta's path; null means the route declares no typed parameters.
        atlas.put("/main/activity/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/activity/main", "main", null, -1, -2147483648));
    }
}
