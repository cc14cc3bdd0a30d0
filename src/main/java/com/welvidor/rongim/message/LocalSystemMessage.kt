/*
 * Recognises and builds the local system texts of a conversation, reading string resources from
 * the application context on every call. Shield and unshield confirmations are matched by
 * substring inside conversation items and by exact equality in plain strings.
 */
package com.welvidor.rongim.message

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.ConversationList
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class LocalSystemMessage @Inject constructor(
    @ApplicationContext
    private val context: Context,
) {
    /**
     * True when either confirmation text appears; null or non-item entries give false.
     */
    fun isBlockMessage(message: ConversationList?): Boolean {
        return isShieldMessage(message) || isUnshieldedMessage(message)
    }

    fun isUnshieldedMessage(message: ConversationList?): Boolean {
        if (message == null) return false

        val unshieldedMessage = unshieldedSystemMessage()
        return (message is ConversationList.ConversationItem &&
                message.content.contains(unshieldedMessage))
    }

    fun isShieldMessage(message: ConversationList?): Boolean {
        if (message == null) return false

        val shieldMessage = shieldSystemMessage()
        return (message is ConversationList.ConversationItem &&
                message.content.contains(shieldMessage))
    }

    /**
     * Unlike the list overload, this needs the whole string to equal a confirmation, so
     * surrounding text makes it false.
     */
    fun isBlockMessage(message: String): Boolean {
        return message == shieldSystemMessage() || message == unshieldedSystemMessage()
    }

    fun nearbySystemMessage(): String {
        return context.getString(R.string.nearby_system_message)
    }

    fun giftSendBackSystemMessage(): String {
        return context.getString(R.string.im_chat_send_gift_user)
    }

    /**
     * price fills the resource's format argument as given, with no formatting here.
     */
    fun receiveGiftSystemMessage(price: String): String {
        return context.getString(R.string.imi_im_gift_received_success, price)
    }

    fun shieldSystemMessage(): String {
        return context.getString(R.string.shield_success_message)
    }

    fun unshieldedSystemMessage(): String {
        return context.getString(R.string.unshielded_success_message)
    }
}
