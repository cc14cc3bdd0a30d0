/*
 * Decides whether an in-app banner for a new private chat message may appear, builds it from the
 * conversation's latest message and shows it as a floating view at the top of the current
 * activity. Control runs from getConversation to requestRemoteUser, which is used only when
 * RemoteUserDao lacks the peer. It then reaches getMessageContent, which filters and formats the
 * text before showMessageView hands a layout to FloatMessageManager. messageTag names the banner
 * on screen, so a newer message dismisses the older one first, and the dismiss callback clears it.
 * The touch fields carry swipe state from ACTION_DOWN to ACTION_UP.
 */
package com.welvidor.rongim.message

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.welvidor.ivp.core.api.model.IMUserListResponse
import com.welvidor.ivp.core.api.model.MessagePrefix
import com.welvidor.ivp.core.api.model.MessageSection
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.dao.RemoteUserDao
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.ConversationActivity
import com.welvidor.rongim.conversation.ConversationMessageText
import com.welvidor.rongim.conversationlist.ConversationListActivity
import com.welvidor.rongim.message.parse.IMMessageParser
import app.core.ActivityRegistry
import app.core.ClickUtils
import app.core.Logger2
import app.core2.IMUserMapper
import app.error.BaseErrorObserver
import mapper.ApiResultMapper
import app.http.ServiceHub
import alignment.FloatAlignment
import floating.FloatMessageManager
import app.user.ChatIdentityHelper
import app.ivp.UserSession
import app.image.ImageLoader
import text.ResourceTextHelper
import state.GlobalFlags
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import javax.inject.Inject
import kotlin.math.abs

class CustomNotificationHelper @Inject constructor() {
    /**
     * Built from the target user id plus the message text. It stays empty while no banner from
     * this instance is showing, and hidePreMessageViewIfShowing relies on that.
     */
    private var messageTag = ""

    /**
     * Stays 0 in this class, so any move whose horizontal distance exceeds its vertical distance
     * counts as a swipe.
     */
    private var touchSlop = 0
    /**
     * All three flags are recomputed on every ACTION_MOVE and read on ACTION_UP. shouldDismiss is
     * also the touch handler's return value.
     */
    private var shouldDismiss = false
    private var shouldDismissLeft = false
    private var shouldDismissRight = false
    /**
     * Raw screen coordinates of the last ACTION_DOWN. Each move is measured from this point, not
     * from the previous move event.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * 判断是否可以显示
     */
    fun enableDisplay(): Boolean {
        // Returns true only when the global hide flag is off and hasActivity reports none of the
        // listed activities. Three screens are matched by class reference and the rest by literal
        // class-name strings.
        val manager = ActivityRegistry.getInstance()
        return !manager.hasActivity(ConversationListActivity::class.java.name) &&
                !manager.hasActivity(ConversationActivity::class.java.name) &&
                !GlobalFlags.hideNotification &&
                !manager.hasActivity(X5WebViewActivity::class.java.name) &&
                !manager.hasActivity(IvpWebViewActivity::class.java.name) &&
                !manager.hasActivity("com.welvidor.natives.ivp.statepublish.StatePublishActivity") &&
                !manager.hasActivity("com.webank.facelight.ui.FaceVerifyActivity") &&
                !manager.hasActivity("com.welvidor.natives.ivp.mainpage.realname.RealNameActivity") &&
                !manager.hasActivity("com.welvidor.natives.ivp.beauty.FaceBeautyActivity") &&
                !manager.hasActivity("com.welvidor.natives.ivp.common.pay.SocialRechargeActivity") &&
                !manager.hasActivity("com.welvidor.natives.ivp.reward.RewardActivity") &&
                !manager.hasActivity("com.welvidor.natives.ivp.member.MemberActivity") &&
                !manager.hasActivity("com.welvidor.natives.ivp.profile.ProfileDetailActivity") &&
                !manager.hasActivity("com.welvidor.natives.ivp.IvpSettingActivity") &&
                !manager.hasActivity("com.welvidor.natives.ivp.statedetail.StateDetailActivity")
    }

    /**
     * 获取会话基本数据
     */
    fun getConversation(targetId: String) {
        // Looks up the PRIVATE conversation with targetId. A null conversation or an error ends
        // the flow without a banner, because onError is empty.
        RongIMClient.getInstance().getConversation(
            Conversation.ConversationType.PRIVATE,
            targetId,
            object : RongIMClient.ResultCallback<Conversation>() {
                override fun onSuccess(conversation: Conversation?) {
                    conversation?.let {
                        // A cached peer goes straight to building the banner. Otherwise the peer's
                        // profile is fetched and saved before the same content step runs.
                        if (RemoteUserDao.containsUser(targetId)) {
                            getMessageContent(it)
                        } else {
                            requestRemoteUser(targetId, it)
                        }
                    }
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {}
            }
        )
    }

    private fun requestRemoteUser(targetId: String, conversation: Conversation) {
        // An empty id skips the request, so no banner appears for that message.
        if (targetId.isEmpty()) return

        // Sends a JSON body whose userIds field holds this single id, and the response passes
        // through ApiResultMapper. Only onNext is overridden, and a null list stops the flow.
        // Users are saved before getMessageContent runs, so the next message from this peer takes
        // the cached path.
        ServiceHub.getAudioService()
            .getIMUserList(
                ServiceHub.buildJsonBody(
                    hashMapOf("userIds" to targetId)
                )
            )
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<IMUserListResponse>() {
                override fun onNext(response: IMUserListResponse) {
                    response.list?.let {
                        RemoteUserDao.saveUsers(it)
                        getMessageContent(conversation)
                    }
                }
            })
    }

    private fun getMessageContent(conversation: Conversation) {

        // The signed-in user's id as a string. It is converted back with toInt only for the
        // system-id check below.
        val userId = UserSession.getUserId().toString()
        val raw = conversation.latestMessage
        val content = IMMessageParser.getContentFromRawMessage(raw)
        val expansion = IMMessageParser.getExtraFromRawMessage(raw)

        raw?.let {
            // A latest message whose content cannot be parsed produces no banner.
            if (content == null) {
                return
            }
            // The banner is suppressed when all of these hold: the signed-in user's
            // isAuthenticated equals 1, that user is not a system id, and the message's section
            // equals the LIKE section. A null expansion compares as an empty section.
            if (UserSession.getUser().isAuthenticated == 1 &&
                !ChatIdentityHelper.isSystemId(userId.toInt()) &&
                (expansion?.section ?: "") == MessageSection.LIKE.value
            ) {
                return
            }

            Logger2.i("$raw\n $expansion")
            val messageTxtContent =
                ConversationMessageText.buildMessageText(
                    conversation.senderUserId,
                    conversation.targetId,
                    content,
                    expansion,
                )
            // Without a mapped IMUser for the target there is no avatar or nickname to show, so
            // the method returns.
            val imUser = IMUserMapper.findById(conversation.targetId) ?: return
            // The built text begins with a 6-character type prefix, so more than 6 characters
            // means prefix plus some content. A text of exactly 6 characters shows nothing. Any
            // older banner is dismissed before the new one is added.
            if (messageTxtContent.length > 6) {
                hidePreMessageViewIfShowing()
                showMessageView(imUser, messageTxtContent)
            }
        }
    }

    private fun showMessageView(iMUser: IMUser, messageTxtContent: String) {
        // Without a current activity nothing is shown, and messageTag keeps its old value.
        val activity = ActivityRegistry.getInstance().currentActivity() ?: return
        // For example, user id "42" and text "X" give "42X". The same sender with different text
        // therefore gets a different tag.
        messageTag = iMUser.imUserId + messageTxtContent
        FloatMessageManager.instance.with(activity)
            .setLayout(R.layout.activity_messsage) {
                initMessageContent(it, iMUser, messageTxtContent, activity)
                // The auto-dismiss after 3000 ms reads the view's tag at that moment, not
                // messageTag.
                it.postDelayed({
                    FloatMessageManager.instance.dismiss(it.tag.toString())
                }, 3000)
            }
            .setMatchParent(true)
            .setAlignment(FloatAlignment.TOP)
            .setDragEnable(true)
            .setTag(messageTag)
            .registerCallback {
                // On DOWN the start point is recorded. Each MOVE checks whether the drag is mostly
                // horizontal beyond touchSlop and in which direction. On UP the slide-out for that
                // direction starts. For example, a move of dx = -80 and dy = 20 sets
                // shouldDismissLeft.
                touchEvent { view: View, event: MotionEvent ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.rawX
                            downY = event.rawY
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val deltaX = event.rawX - downX
                            val deltaY = event.rawY - downY
                            val absDeltaX = abs(deltaX)
                            val absDeltaY = abs(deltaY)
                            shouldDismiss = absDeltaX > touchSlop && absDeltaX > absDeltaY
                            shouldDismissLeft = shouldDismiss && (deltaX < 0)
                            shouldDismissRight = shouldDismiss && (deltaX > 0)
                        }
                        MotionEvent.ACTION_UP -> {
                            if (shouldDismissLeft) {
                                startDragLeftAnimation(view)
                            }
                            if (shouldDismissRight) {
                                startDragRightAnimation(view)
                            }
                        }
                    }
                    shouldDismiss
                }
                dismiss {
                    Logger2.i("float view dismissed.")
                    // Clearing the tag tells hidePreMessageViewIfShowing that no banner is left to
                    // dismiss.
                    messageTag = ""
                }
            }
            .show()
    }

    private fun initMessageContent(
        it: View,
        iMUser: IMUser,
        messageTxtContent: String,
        activity: Activity
    ) {
        val avatar = it.findViewById<ImageView>(R.id.avatar)
        val nickname = it.findViewById<TextView>(R.id.nickname)
        val tvMessage = it.findViewById<TextView>(R.id.tv_message)

        ImageLoader.loadAvatar(it.context, avatar, iMUser.avatar)
        nickname.text = iMUser.nickname.ifEmpty { "" }
        // A video prefix gets a fixed generated description. Other types have the prefix removed
        // and the rest passed to ResourceTextHelper. substring(0, 6) needs at least 6 characters,
        // and the length check in getMessageContent guarantees that on this call path.
        tvMessage.text = if (messageTxtContent.isNotEmpty()) {
            // 前 6 个字符为消息类型前缀
            val prefix = messageTxtContent.substring(0, 6)
            val newTxtContent: String =
                messageTxtContent.removePrefix(prefix)
            if (prefix == MessagePrefix.VIDEO.value) {
                RichMessageGenerator.generateVideoMessageDesc().build()
            } else {
                ResourceTextHelper.buildText(
                    it.context.resources,
                    newTxtContent
                )
            }
        } else {
            ""
        }

        it.setOnClickListener {
            // Tapping the banner opens the conversation with this user from the activity that
            // hosts the banner.
            ClickUtils.noFastClick(it) {
                ConversationActivity.launch(activity, iMUser)
            }
        }
    }

    private fun hidePreMessageViewIfShowing() {
        // Only acts while a tag is recorded, meaning a banner shown by this instance has not yet
        // reported its dismissal.
        if (messageTag.isNotEmpty()) {
            val manager = FloatMessageManager.instance
            manager.dismiss(messageTag, true)
        }
    }


    private fun startDragLeftAnimation(view: View) {
        // Slides the view left by its full width over 200 ms with deceleration. When the slide
        // ends, it dismisses the banner named by messageTag at that moment.
        val positiveSwipeAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, -view.width.toFloat())
        positiveSwipeAnimator.duration = 200
        positiveSwipeAnimator.interpolator = DecelerateInterpolator()
        positiveSwipeAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val manager = FloatMessageManager.instance
                manager.dismiss(messageTag, true)
            }
        })
        positiveSwipeAnimator.start()
    }

    private fun startDragRightAnimation(view: View) {
        // Mirrors the left slide with a positive offset of the view's width, and it also ends by
        // dismissing via messageTag.
        val negativeSwipeAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, view.width.toFloat())
        negativeSwipeAnimator.duration = 200
        negativeSwipeAnimator.interpolator = DecelerateInterpolator()
        negativeSwipeAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val manager = FloatMessageManager.instance
                manager.dismiss(messageTag, true)
            }
        })
        negativeSwipeAnimator.start()
    }

}
