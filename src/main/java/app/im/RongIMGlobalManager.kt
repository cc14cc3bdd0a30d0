/*
 * Wires the IM client up in init and reacts to what it reports. init sets the server address and
 * the app key and registers the custom message types. It then attaches three listeners: call
 * signals, the private-message banner and the connection status. StatusListener copies each status
 * into RongStatusHolder, RongIMState and UserSession and posts it on EventBus, while
 * IncomingCalls, subscribed on EventBus, turns call signals into notifications, invite events or
 * call screens. disconnect clears the same connected flags.
 */
package app.im

import android.content.Context
import app.call.IncomingCallEvent
import app.config.AppConfig
import app.core.ActivityRegistry
import app.core.Logger2
import app.ivp.RongConnectionStatusEvent
import app.ivp.RongIMState
import app.ivp.UserSession
import app.imuser.IMUserRepository
import app.links.AgreementLinks
import app.notify2.IncomingCallNotifier
import call.ImCallHelper
import chatroom.ChatRoomViewModel2
import com.welvidor.rongim.config.CustomSystemMessage
import com.welvidor.rongim.config.SignalMessage
import com.welvidor.rongim.message.CustomNotificationHelper
import com.welvidor.rongim.message.MessageFilter
import com.welvidor.rongim.message.SignalMessageConverter
import com.welvidor.rongim.message.SignalMessageConverter.AudioType
import com.welvidor.rongim.message.event.CallNotificationEvent
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Singleton

/**
 * Sets the IM client up once the user has agreed to the privacy terms: the IM service of the
 * app's server, the app key, the app's own message types, and the connection status that the
 * keep-alive requests report (RongStatusHolder). A private message that comes while its chat isn't
 * open is shown as a banner (CustomNotificationHelper decides where one may show). An incoming
 * call's signal opens the callee's side of the call.
 */
@Singleton
class RongIMGlobalManager @Inject constructor(
    private val chatRoomViewModel2: ChatRoomViewModel2,
    private val imUserRepository: IMUserRepository,
    private val notificationHelper: CustomNotificationHelper,
) {

    /**
     * Shows a banner only for private, non-signal messages that MessageFilter lets through, and
     * only while the helper allows display; the message is passed on whatever happens.
     */
    private val notificationReceiver = RongIMClient.OnReceiveMessageListener { message, _ ->
        if (message.conversationType == Conversation.ConversationType.PRIVATE &&
            message.content !is SignalMessage &&
            !MessageFilter.filterNewMessage(message) &&
            notificationHelper.enableDisplay()
        ) {
            notificationHelper.getConversation(message.targetId)
        }
        false
    }

    fun init(context: Context) {
        RongIMClient.setServerInfo(AgreementLinks.getImUrl() + "im/", "")
        // The server's start-up settings give the app key; until then the default one.
        val appKey = AppConfig.rongAppId.ifEmpty { RongPushKeys.defaultAppKey() }
        RongIMClient.init(context, appKey, false)
        // The app's own message classes are registered here, before the listeners below start
        // receiving.
        RongIMClient.registerMessageType(CustomSystemMessage::class.java)
        RongIMClient.registerMessageType(SignalMessage::class.java)
        // Call signals come as SignalMessages; their events go to the call screens.
        RongIMClient.addOnReceiveMessageListener(SignalMessageConverter.receiver)
        RongIMClient.addOnReceiveMessageListener(notificationReceiver)
        RongIMClient.setConnectionStatusListener(StatusListener())
        // The notifier is set before IncomingCalls is registered on EventBus, so no call event can
        // reach it while the lateinit field is still unset.
        IncomingCalls.notifier = IncomingCallNotifier(context)
        // The isRegistered check lets init run more than once, because EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(IncomingCalls)) {
            EventBus.getDefault().register(IncomingCalls)
        }
        Logger2.i("RongIM init with app key $appKey")
    }

    /**
     * A call to this user (one for the process, as the IM client): a called host's call screen, a
     * host's invitation to a user (IncomingCallEvent, which shows CallInviteDialog), or the
     * notification while no screen of the app is open; a match, and an accepted invitation
     * (RECEIVE_CALL), opens each side's call screen.
     */
    object IncomingCalls {
        /**
         * Assigned in init; reading it before init throws UninitializedPropertyAccessException.
         */
        lateinit var notifier: IncomingCallNotifier

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onCallSignal(event: CallNotificationEvent) {
            val info = event.audioCallInfo
            when (info.actionType) {
                // For an invitation, the notification is shown when no activity of the app is
                // current. A host's invitation (inviteCall) becomes an IncomingCallEvent.
                // Otherwise the callee's video or audio call screen opens directly.
                AudioType.INVITE_CALL.value, AudioType.VIDEO_INVITE_CALL.value -> when {
                    ActivityRegistry.getInstance().currentActivity() == null -> notifier.showCallNotification(info)
                    info.inviteCall -> EventBus.getDefault().post(IncomingCallEvent(info))
                    info.video -> ImCallHelper.startVideoCall(info)
                    else -> ImCallHelper.startAudioCall(info, false)
                }
                // The audio call gets true only when callerUserId equals the signed-in user's id
                // as text, for example caller "42" with UserSession.userId() 42.
                AudioType.MATCH_SUCCESS.value, AudioType.RECEIVE_CALL.value -> if (info.video) {
                    ImCallHelper.startVideoCall(info)
                } else {
                    ImCallHelper.startAudioCall(info, info.callerUserId == UserSession.userId().toString())
                }
                // Cancelling removes the notification, and any other action type is ignored.
                AudioType.CANCEL_CALL.value, AudioType.CANCEL_INVITE_CALL.value -> notifier.cancelCallNotification(info)
            }
        }
    }

    /** Stops receiving; the next connect gets what came meanwhile. */
    fun disconnect(context: Context) {
        // Clears the same flags StatusListener sets, so pages waiting on the IM see it as not
        // connected until the next CONNECTED status arrives.
        RongIMClient.getInstance().disconnect()
        UserSession.isFirstLaunch = false
        RongIMState.connected = false
    }

    private class StatusListener : IRongCoreListener.ConnectionStatusListener {
        override fun onChanged(status: IRongCoreListener.ConnectionStatusListener.ConnectionStatus) {
            Logger2.i("RongIM connection status: $status")
            // Every status is stored and posted, not only connect and disconnect.
            RongStatusHolder.status = status.value
            // Connected means the IM is ready for the pages that wait on it.
            val connected = status == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED
            UserSession.isFirstLaunch = connected
            RongIMState.connected = connected
            // The event is posted after the flags are set, so subscribers reading RongIMState see
            // the new value.
            EventBus.getDefault().post(RongConnectionStatusEvent(status))
        }
    }
}
