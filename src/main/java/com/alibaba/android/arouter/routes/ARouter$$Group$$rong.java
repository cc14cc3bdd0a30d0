/*
 * Maps the only path of group rong to ConversationActivity. The root table pointing here is
 * ARouter$$Root$$rongim, so the module name and the group name differ, and only the group name
 * appears in paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welvidor.rongim.conversation.ConversationActivity;

import java.util.Map;

/** Group "rong": path -> RouteMeta of every @Route under /rong/, as arouter-compiler writes it. */
public class ARouter$$Group$$rong implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rong/activity/conversation", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/rong/activity/conversation", "rong", null, -1, -2147483648));
  }
}
