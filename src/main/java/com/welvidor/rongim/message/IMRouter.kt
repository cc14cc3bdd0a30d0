package com.welvidor.rongim.message

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.core.ActivityRegistry
import app.core.ClickUtils
import app.core.DoubleClickGuard
import app.core.UrlParamParser
import app.core2.AppNavigator
import app.core2.BalanceHelper
import com.alibaba.android.arouter.launcher.ARouter
import app.user.ChatIdentityHelper
import com.welvidor.natives.ivp.common.bean.event.DirectCallEvent
import com.welvidor.natives.ivp.common.bean.event.IMRouterEvent
import com.welvidor.natives.ivp.common.bean.event.IMRouterType
import com.welvidor.natives.ivp.common.bean.event.InviteCallEvent
import com.welvidor.natives.ivp.common.bean.event.MatchEvent
import com.welvidor.natives.ivp.common.bean.event.NavMinePageEvent
import com.welvidor.natives.ivp.common.bean.event.ShowGiftPanelEvent
import com.welvidor.natives.ivp.profile.ProfileDetailActivity
import com.welvidor.rongim.chatroom.ChatRoomActivity
import org.greenrobot.eventbus.EventBus

@StabilityInferred(parameters = 0)
object IMRouter {
    /**
     * targetId defaults to empty, so callers that omit it get no direct call from the p2p links.
     */
    fun onNavigation(view: View, url: String?, targetId: String = "") {
        if (url == null) return
        val strings = url.split("?")
        val path = strings[0]
        val params = UrlParamParser.parseParams(url)
        if (url.startsWith("https://")) {
            with(AppNavigator) { view.context.openUrlInBrowser(url) }
        } else when (path) {
            "appss://audioVideoMatch" -> {
                // Nothing happens without avType; avType 1 gives true and any other value, such as
                // 0, gives false.
                val avType = params["avType"]
                if (avType != null) {
                    if (!DoubleClickGuard.isFastDoubleClick()) {
                        EventBus.getDefault().post(MatchEvent(avType == "1"))
                    }
                }
            }
            "appss://p2pAudioMatch" -> {
                //单人语音通话
                if (!DoubleClickGuard.isFastDoubleClick()) {
                    // An empty targetId posts nothing; the flag is false for this voice link and
                    // true for the video link below.
                    if (targetId.isNotEmpty()) {
                        EventBus.getDefault().post(DirectCallEvent(targetId, false))
                    }
                }
            }
            "appss://p2pVideoMatch" -> {
                //单人视频通话
                if (!DoubleClickGuard.isFastDoubleClick()) {
                    if (targetId.isNotEmpty()) {
                        EventBus.getDefault().post(DirectCallEvent(targetId, true))
                    }
                }
            }
            "appss://recharge" -> {
                //充值
                BalanceHelper.recharge(targetId)
            }
            "appss://toMyInfo" -> {
                ClickUtils.noFastClick(view) {
                    // The kept activity is named by a literal string, which has to match the main
                    // activity's full class name.
                    ActivityRegistry.getInstance()
                        .finishAllExcept("com.welvidor.natives.ivp.mainpage.MainActivity")
                    //回到MineFragment
                    EventBus.getDefault().post(NavMinePageEvent())
                }
            }
            "appss://toSquare" -> {
                if (!DoubleClickGuard.isFastDoubleClick()) {
                    ChatRoomActivity.start(view.context)
                }
            }
            "appss://userProfileEdit" -> {
                // Like recharge and the gift panel link, this start has no fast-tap guard.
                ProfileDetailActivity.start(view.context, true)
            }
            "appss://userProfile" -> {
                params["userId"]
            }
            "appss://unlockGiftPanel" -> {
                EventBus.getDefault().post(ShowGiftPanelEvent())
            }
            "appss://fakeAudioVideoCall" -> {
                if (!DoubleClickGuard.isFastDoubleClick()) {
                    val avType = params["avType"]
                    val userId = params["userId"]
                    // Both avType and userId must be non-empty; avType 1 maps to true as in the
                    // match link.
                    if (!avType.isNullOrEmpty() && !userId.isNullOrEmpty()) {
                        EventBus.getDefault().post(InviteCallEvent(userId, avType == "1"))
                    }
                }
            }
            "appss://sendManualGreeting" -> {
                ClickUtils.noFastClick(view) {
                    // userId must be present in the query, as the non-null assertion throws when
                    // it is missing.
                    EventBus.getDefault().post(
                        IMRouterEvent(IMRouterType.ROUTER_SEND_GREET, params["userId"]!!)
                    )
                }
            }
            "appss://etpemceeProfile" -> {
                // Without etpemceeId nothing happens; otherwise the id loses its prefix and must
                // then parse as an Int, or toInt throws NumberFormatException.
                params["etpemceeId"]?.let { etpemceeId ->
                    val userId = ChatIdentityHelper.stripEtpPrefix(etpemceeId).toInt()
                    // The profile route gets the numeric userId and from_conversation set to true,
                    // and navigates without the view's context.
                    ARouter.getInstance().build("/app/activity/social_profile")
                        .withInt("userId", userId)
                        .withBoolean("from_conversation", true)
                        .navigation()
                }
            }
        }
    }
}
