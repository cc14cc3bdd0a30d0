/*
 * Holds the single login route. ARouter reads it the first time a /login/ path is used, and
 * callers must pass exactly this path string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welvidor.ivp.login.login.LoginActivity;

import java.util.Map;

/** Group "login": path -> RouteMeta of every @Route under /login/, as arouter-compiler writes it. */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/activity/login", "login", null, -1, -2147483648));
  }
}
