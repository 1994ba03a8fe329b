/*
 * Fills the router's atlas with the one page of group feedback, so that navigating to its path
 * opens FeedbackQuestionActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import com.mi.research.feedback.ui.FeedbackQuestionActivity;

/**
 * Routes of group "feedback".
 */
public class ARouter$$Group$$feedback implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key repeats the meta's path; null means the route declares no typed parameters.
        atlas.put("/feedback/activity/tags", RouteMeta.build(RouteType.ACTIVITY, FeedbackQuestionActivity.class, "/feedback/activity/tags", "feedback", null, -1, -2147483648));
    }
}
