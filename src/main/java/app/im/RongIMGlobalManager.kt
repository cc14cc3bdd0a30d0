package app.im

import android.content.Context
import app.config.AppConfig
import app.core.Logger2
import app.ivp.RongConnectionStatusEvent
import app.ivp.RongIMState
import app.ivp.UserSession
import app.imuser.IMUserRepository
import app.links.AgreementLinks
import chatroom.ChatRoomViewModel2
import com.welvidor.rongim.config.CustomSystemMessage
import com.welvidor.rongim.config.SignalMessage
import com.welvidor.rongim.message.CustomNotificationHelper
import com.welvidor.rongim.message.MessageFilter
import com.welvidor.rongim.message.SignalMessageConverter
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import javax.inject.Singleton

/**
 * Sets the IM client up once the user has agreed to the privacy terms: the IM service of the
 * app's server, the app key, the app's own message types, and the connection status that the
 * keep-alive requests report (RongStatusHolder). A private message that comes while its chat isn't
 * open is shown as a banner (CustomNotificationHelper decides where one may show).
 */
@Singleton
class RongIMGlobalManager @Inject constructor(
    private val chatRoomViewModel2: ChatRoomViewModel2,
    private val imUserRepository: IMUserRepository,
    private val notificationHelper: CustomNotificationHelper,
) {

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
        RongIMClient.registerMessageType(CustomSystemMessage::class.java)
        RongIMClient.registerMessageType(SignalMessage::class.java)
        // Call signals come as SignalMessages; their events go to the call screens.
        RongIMClient.addOnReceiveMessageListener(SignalMessageConverter.receiver)
        RongIMClient.addOnReceiveMessageListener(notificationReceiver)
        RongIMClient.setConnectionStatusListener(StatusListener())
        Logger2.i("RongIM init with app key $appKey")
    }

    /** Stops receiving; the next connect gets what came meanwhile. */
    fun disconnect(context: Context) {
        RongIMClient.getInstance().disconnect()
        UserSession.isFirstLaunch = false
        RongIMState.connected = false
    }

    private class StatusListener : IRongCoreListener.ConnectionStatusListener {
        override fun onChanged(status: IRongCoreListener.ConnectionStatusListener.ConnectionStatus) {
            Logger2.i("RongIM connection status: $status")
            RongStatusHolder.status = status.value
            // Connected means the IM is ready for the pages that wait on it.
            val connected = status == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED
            UserSession.isFirstLaunch = connected
            RongIMState.connected = connected
            EventBus.getDefault().post(RongConnectionStatusEvent(status))
        }
    }
}
