package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the pages opened from Mine and the privacy flow (feedback, companion authorisation), by group name.
 */
public class ARouter$$Root$$mine implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("feedback", ARouter$$Group$$feedback.class);
        routes.put("valdatro", ARouter$$Group$$valdatro.class);
    }
}
