/*
 * Decides which Rong IM messages to filter, based on each message's parsed extra. filterNewMessage
 * never filters call messages. Otherwise it filters a message that is the user's own, came from
 * another app type, or is an auto greeting that is stale or arrives while the alias flag is set.
 * Each filtered message also has its sender's private conversation marked read.
 */
package com.welvidor.rongim.message

import com.welvidor.ivp.core.api.model.MessageSection
import com.welvidor.rongim.message.parse.IMMessageExtra
import com.welvidor.rongim.message.parse.IMMessageParser

import app.core.Logger2
import app.core2.DeviceInfo
import app.user.ChatIdentityHelper
import app.ivp.UserSession

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

object MessageFilter {

    fun isGreetingMessage(message: Message): Boolean {
        val extra = IMMessageParser.getExtraFromRawMessage(message)
        return extra?.greeting == 1
    }

    fun filterNewMessage(message: Message): Boolean {
        val extra = IMMessageParser.getExtraFromRawMessage(message)
        val senderId = message.senderUserId
        // The call check runs first, so call messages pass even when the user sent them.
        val isCallMessage = extra?.section == MessageSection.CALL.value

        if (isCallMessage) {
            return false
        }

        return if (filterMyMessage(extra, senderId) || filterOtherFromType(extra) || filterAutoGreetingMessage(
                extra,
                message.sentTime,
                ChatIdentityHelper.isAlias2()
            )
        ) {
            Logger2.debug("filter new message $message")
            clearRongUnreadStatus(senderId)
            true
        } else {
            false
        }
    }

    fun filterHistoryLikeMessage(extra: IMMessageExtra?): Boolean {
        val self = UserSession.instance.isAuthenticated == 1

        return self && isLikeMessage(extra)
    }

    /**
     * Only the first character counts: "6.1" gives 6 and "10.2" gives 1. Null, empty, or a
     * non-digit start such as "v6" also gives 1.
     */
    private fun getVersionInt(version: String?): Int {
        if (version.isNullOrEmpty()) {
            return 1
        }
        var versionInt = 1
        try {
            versionInt = version[0].digitToInt()
        } catch (e: Exception) {
            //ignore
        }
        return versionInt
    }

    fun filterOtherFromType(extra: IMMessageExtra?): Boolean {
        if (extra == null) return false
        val fromType = extra.limit?.fromType
        // A missing fromType, one containing "0000", or one containing this app's own fromType
        // counts as ours. Only messages with a version above 5 that are not ours are filtered; for
        // example, version "6" with fromType "12" is filtered when the app's type is 7.
        val fromTypeContainsMine =
            fromType == null || fromType.contains("0000") || fromType.contains(DeviceInfo.appFromType.toString())
        return getVersionInt(extra.version) > 5 && !fromTypeContainsMine
    }

    fun filterAutoGreetingMessage(
        extra: IMMessageExtra?,
        sentTime: Long,
        self: Boolean
    ): Boolean {
        val isAutoReply = extra?.autoGreeting == 1
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. When self is true, every auto greeting is
        // filtered regardless of its age.
        val timeFromSent = System.currentTimeMillis() - sentTime

        return isAutoReply && (self || timeFromSent > 24 * 60 * 60 * 1000)
    }

    private fun isLikeMessage(extra: IMMessageExtra?): Boolean {
        val isLikeMessage = extra?.section == MessageSection.LIKE.value
        return isLikeMessage
    }

    private fun filterMyMessage(extra: IMMessageExtra?, senderId: String): Boolean {
        // An explicit 0 opts the message out; a null extra or field falls through to the sender
        // check.
        val filterMySelfMsg = extra?.filterMySelfMsg

        if (filterMySelfMsg == 0) {
            return false
        }

        return ChatIdentityHelper.isSelfSender(senderId)
    }


    private fun clearRongUnreadStatus(
        id: String,
        type: Conversation.ConversationType = Conversation.ConversationType.PRIVATE
    ) {
        // The callback only logs, so a failure leaves the unread count unchanged while the message
        // is still reported as filtered.
        RongIMClient.getInstance()
            .clearMessagesUnreadStatus(type, id, object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(success: Boolean?) {
                    Logger2.info("RongIM clear $id UnreadStatus success")
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Logger2.info("RongIM clear $id UnreadStatus onError: $errorCode")
                }
            })
    }

}
