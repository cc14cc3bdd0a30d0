/*
 * Points the sdk group at its table class; the four sdk routes are read only when one of their
 * paths is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Root table of module "sdk": group name -> group table, as arouter-compiler writes it. */
public class ARouter$$Root$$sdk implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sdk", ARouter$$Group$$sdk.class);
  }
}
