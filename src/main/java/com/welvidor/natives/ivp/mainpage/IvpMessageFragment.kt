/*
 * Hosts the conversation list as the message tab. handlerMessage broadcasts an unread-conversation
 * change on the default EventBus, and whatever subscribes there reloads.
 */
package com.welvidor.natives.ivp.mainpage

import androidx.fragment.app.Fragment
import com.welvidor.natives.ivp.common.bean.event.UnreadConversationChangeEvent
import com.welvidor.rongim.conversationlist.ConversationListContainerFragment
import org.greenrobot.eventbus.EventBus

/**
 * The message tab of the main page: the conversation list
 * (com.welvidor.rongim.conversationlist.ConversationListContainerFragment).
 */
class IvpMessageFragment(
    val callActivityCaller: CallActivityCaller,
) : PageHostFragment() {
    override fun createPage(): Fragment? = ConversationListContainerFragment()

    /** The conversations changed (the service helper is known now): the lists load them anew. */
    fun handlerMessage() {
        // The event carries no data, and a new instance goes out on every call, so each call
        // reaches the subscribers again.
        EventBus.getDefault().post(UnreadConversationChangeEvent())
    }
}
