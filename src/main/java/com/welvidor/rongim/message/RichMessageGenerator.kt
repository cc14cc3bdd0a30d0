/*
 * Builds styled chat text as SpanUtils chains. The web, room and router builders split the message
 * at the first occurrence of the link text into before, link and after pieces. Each puts a
 * ClickableSpan on the link piece: the web builder opens a web view, the room builder enters a
 * room, and the router builder hands off to IMRouter. The gift and video builders return fixed
 * descriptions with an orange accent on the count. The object keeps no state, so each call returns
 * a new SpanUtils.
 */
package com.welvidor.rongim.message

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import org.greenrobot.eventbus.EventBus
import com.welvidor.ivp.core.util.SpanUtils
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.MessageUiModel
import com.welvidor.rongim.message.event.NeedClearUnreadMessageEvent
import com.umeng.analytics.MobclickAgent
import app.core2.AppNavigator
import com.alibaba.android.arouter.launcher.ARouter
import app.ivp.UserSession
import app.core.Logger2
import app.core.RoomIdMasker
import app.core.ToastUtil

object RichMessageGenerator {

    /**
     * The shown link text and the opened address differ: model.target is what goes into web_url.
     * Example: message "See docs here" with link "docs" gives "See ", "docs", " here".
     */
    fun generateWebMessage(model: MessageUiModel.Web): SpanUtils {
        val message = model.message
        val link = model.link
        message.substringBefore(link)
        return SpanUtils()
            .append(message.substringBefore(link))
            .append(link)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ARouter.getInstance().build("/sdk/activity/x5webview")
                        .withString("web_url", model.target)
                        .navigation()
                }

                // Clears the underline and shadow, so the link shows as plain blue text.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false;
                    ds.clearShadowLayer()
                    ds.color = Color.BLUE
                }
            })
            .append(message.substringAfter(link))
    }

    fun generateRoomMessage(
        context: Context,
        model: MessageUiModel.Room,
    ): SpanUtils {
        val message = model.message
        val link = model.link
        Logger2.i("message: $message, link: $link, before: ${message.substringBefore(link)}, after: ${message.substringAfter(link)}")
        return SpanUtils()
            .append(message.substringBefore(link))
            .append(link)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Only an isAuthenticated value of 0 lets the user enter the room; any other
                    // value shows the not-allowed toast instead.
                    val mine = UserSession.getUser().isAuthenticated
                    if (mine == 0) {
                        val roomId = model.target
                        MobclickAgent.onEvent(context, "sweet_room_link_clicked")
                        // The unread-clear event gets the masked room id, while navigation below
                        // uses the raw model.target.
                        EventBus.getDefault()
                            .post(NeedClearUnreadMessageEvent(RoomIdMasker.maskRoomId(roomId)))
                        AppNavigator.navigateToRoom(model.target)
                    } else {
                        ToastUtil.showShortToast(context.getString(R.string.imi_hall_not_allowed_to_enter))
                    }
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.isUnderlineText = false
                    paint.clearShadowLayer()
                    paint.color = Color.BLUE
                }
            })
            .append(message.substringAfter(link))
    }

    /**
     * "赠送礼物 x1"样式
     */
    fun generateGiftMessage(giftName: String): SpanUtils {
        // Only the gift name and the count use the orange color. The count is always the literal
        // 1, so quantities other than one are never shown.
        val orange = Color.parseColor("#ff4c19")
        return SpanUtils()
            .append("赠送").setForegroundColor(Color.BLACK)
            .append(giftName).setForegroundColor(orange)
            .append("x").setForegroundColor(Color.BLACK)
            .append("1").setForegroundColor(orange)
    }

    /**
     * "发来1条视频消息 [icon]"
     */
    fun generateVideoMessageDesc(): SpanUtils {
        // The count is fixed at 1 and is colored orange, and the video icon drawable follows the
        // text.
        return SpanUtils()
            .append("发来").append("1").setForegroundColor(Color.parseColor("#ff4c19"))
            .append("条视频消息").appendImage(R.drawable.im_video_message_icon)
    }

    /**
     * The click passes routerUrl, which may be null, and targetId, which defaults to an empty
     * string, to IMRouter together with the tapped view.
     */
    fun generateAppRouterMessage(
        message: String,
        linkText: String,
        routerUrl: String?,
        targetId: String = "",
    ): SpanUtils {
        return SpanUtils()
            .append(message.substringBefore(linkText))
            .append(linkText)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Logger2.i("router url: $routerUrl")
                    IMRouter.onNavigation(widget, routerUrl, targetId)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Unlike the web and room links, this link stays underlined and is drawn in
                    // pink.
                    ds.isUnderlineText = true;
                    ds.clearShadowLayer()
                    ds.color = Color.parseColor("#FA5193")
                }
            })
            .append(message.substringAfter(linkText))
    }
}
