/*
 * Fills the route map with one entry per path of group app. Each key is the path, and its
 * RouteMeta records whether the target is an activity or a fragment, the class to open, the path
 * again and the group name. ARouter calls loadInto the first time a path in this group is used,
 * after ARouter$$Root$$app has mapped the group name to this class. Any path missing here is
 * reported as not found.
 */
package com.alibaba.android.arouter.routes;

import app.vip.VipPurchaseDialog;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welvidor.natives.ivp.IvpBindMobileActivity;
import com.welvidor.natives.ivp.IvpEditNickActivity;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity;
import com.welvidor.natives.ivp.audio.invite.InviteCallActivity;
import com.welvidor.natives.ivp.audio.matching.UserMatchingActivity;
import com.welvidor.natives.ivp.audio.video.VideoCallActivity;
import com.welvidor.natives.ivp.mainpage.MainActivity;
import com.welvidor.natives.ivp.mainpage.fate.search.SearchFateActivity;
import com.welvidor.natives.ivp.member.MemberActivity;
import com.welvidor.natives.ivp.profile.SocialProfileActivity;
import com.welvidor.natives.ivp.statedetail.StateDetailActivity;
import com.welvidor.natives.ivp.teenager.TeenagerModeActivity;
import com.welvidor.natives.ivp.teenager.TeenagerPwdActivity;

import dialogs.pelrotor.NewPelroTorDialogFragment;

import java.util.Map;

import com.welvidor.natives.ivp.customgreeting.CustomGreetingActivity;
import ui.hilt.MemberPayDialog;

/** Group "app": path -> RouteMeta of every @Route under /app/, as arouter-compiler writes it. */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // After the group come the parameter map, null here, so no typed Autowired parameters are
    // recorded; the priority -1; and extras Integer.MIN_VALUE. These last two are the values
    // @Route uses when none are given.
    atlas.put("/app/activity/custom_greeting", RouteMeta.build(RouteType.ACTIVITY, CustomGreetingActivity.class, "/app/activity/custom_greeting", "app", null, -1, -2147483648));
    atlas.put("/app/activity/audio_calling", RouteMeta.build(RouteType.ACTIVITY, AudioCallingActivity.class, "/app/activity/audio_calling", "app", null, -1, -2147483648));
    atlas.put("/app/activity/invite_call", RouteMeta.build(RouteType.ACTIVITY, InviteCallActivity.class, "/app/activity/invite_call", "app", null, -1, -2147483648));
    // Every path starts with /app/ because ARouter takes the group from the first path segment
    // when a caller passes only the path. A path under another segment would be looked up in that
    // group instead.
    atlas.put("/app/activity/bind_mobile", RouteMeta.build(RouteType.ACTIVITY, IvpBindMobileActivity.class, "/app/activity/bind_mobile", "app", null, -1, -2147483648));
    atlas.put("/app/activity/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/activity/main", "app", null, -1, -2147483648));
    atlas.put("/app/activity/match", RouteMeta.build(RouteType.ACTIVITY, UserMatchingActivity.class, "/app/activity/match", "app", null, -1, -2147483648));
    atlas.put("/app/activity/member", RouteMeta.build(RouteType.ACTIVITY, MemberActivity.class, "/app/activity/member", "app", null, -1, -2147483648));
    atlas.put("/app/activity/nick", RouteMeta.build(RouteType.ACTIVITY, IvpEditNickActivity.class, "/app/activity/nick", "app", null, -1, -2147483648));
    atlas.put("/app/activity/search_fate", RouteMeta.build(RouteType.ACTIVITY, SearchFateActivity.class, "/app/activity/search_fate", "app", null, -1, -2147483648));
    atlas.put("/app/activity/social_profile", RouteMeta.build(RouteType.ACTIVITY, SocialProfileActivity.class, "/app/activity/social_profile", "app", null, -1, -2147483648));
    atlas.put("/app/activity/splash", RouteMeta.build(RouteType.ACTIVITY, IvpSplashActivity.class, "/app/activity/splash", "app", null, -1, -2147483648));
    atlas.put("/app/activity/state_detail", RouteMeta.build(RouteType.ACTIVITY, StateDetailActivity.class, "/app/activity/state_detail", "app", null, -1, -2147483648));
    atlas.put("/app/activity/teenager_mode", RouteMeta.build(RouteType.ACTIVITY, TeenagerModeActivity.class, "/app/activity/teenager_mode", "app", null, -1, -2147483648));
    atlas.put("/app/activity/teenager_pwd", RouteMeta.build(RouteType.ACTIVITY, TeenagerPwdActivity.class, "/app/activity/teenager_pwd", "app", null, -1, -2147483648));
    atlas.put("/app/activity/video_calling", RouteMeta.build(RouteType.ACTIVITY, VideoCallActivity.class, "/app/activity/video_calling", "app", null, -1, -2147483648));
    // For FRAGMENT routes, navigation returns a new instance of the class instead of starting
    // anything, so the caller must show the dialog. Path names do not follow class names:
    // /app/fragment/member opens VipPurchaseDialog, while member_pay opens MemberPayDialog.
    atlas.put("/app/fragment/member", RouteMeta.build(RouteType.FRAGMENT, VipPurchaseDialog.class, "/app/fragment/member", "app", null, -1, -2147483648));
    atlas.put("/app/fragment/member_pay", RouteMeta.build(RouteType.FRAGMENT, MemberPayDialog.class, "/app/fragment/member_pay", "app", null, -1, -2147483648));
    atlas.put("/app/fragment/new_pelrotor", RouteMeta.build(RouteType.FRAGMENT, NewPelroTorDialogFragment.class, "/app/fragment/new_pelrotor", "app", null, -1, -2147483648));
  }
}
