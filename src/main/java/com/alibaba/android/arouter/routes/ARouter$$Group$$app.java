package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welvidor.natives.ivp.mainpage.MainActivity;
import com.welvidor.natives.ivp.mainpage.fate.search.SearchFateActivity;

import java.util.Map;

/**
 * Route group "app": path to route, in the shape ARouter's annotation processor gives, for the
 * activities marked @Route with a path under /app/.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/app/activity/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class,
                "/app/activity/main", "app", null, -1, -2147483648));
        atlas.put("/app/activity/search_fate", RouteMeta.build(RouteType.ACTIVITY, SearchFateActivity.class,
                "/app/activity/search_fate", "app", null, -1, -2147483648));
    }
}
