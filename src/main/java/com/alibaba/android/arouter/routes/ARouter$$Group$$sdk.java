/*
 * Maps the four /sdk/ paths to their activities. ARouter reads this table once, the first time any
 * /sdk/ path is used, and keeps all four routes from then on.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.common.pay.SocialRechargeActivity;
import com.welvidor.natives.ivp.video.VideoPlayActivity;

import java.util.Map;

/** Group "sdk": path -> RouteMeta of every @Route under /sdk/, as arouter-compiler writes it. */
public class ARouter$$Group$$sdk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sdk/activity/social_recharge", RouteMeta.build(RouteType.ACTIVITY, SocialRechargeActivity.class, "/sdk/activity/social_recharge", "sdk", null, -1, -2147483648));
    atlas.put("/sdk/activity/video_play", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/sdk/activity/video_play", "sdk", null, -1, -2147483648));
    // Two web view routes: webview opens IvpWebViewActivity and x5webview opens X5WebViewActivity,
    // and callers choose one by path.
    atlas.put("/sdk/activity/webview", RouteMeta.build(RouteType.ACTIVITY, IvpWebViewActivity.class, "/sdk/activity/webview", "sdk", null, -1, -2147483648));
    atlas.put("/sdk/activity/x5webview", RouteMeta.build(RouteType.ACTIVITY, X5WebViewActivity.class, "/sdk/activity/x5webview", "sdk", null, -1, -2147483648));
  }
}
