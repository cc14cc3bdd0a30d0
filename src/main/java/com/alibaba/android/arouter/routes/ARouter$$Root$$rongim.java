/*
 * The module is named rongim, but the group it registers is rong, the name that
 * ARouter$$Group$$rong's paths use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Root table of module "rongim": group name -> group table, as arouter-compiler writes it. */
public class ARouter$$Root$$rongim implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("rong", ARouter$$Group$$rong.class);
  }
}
