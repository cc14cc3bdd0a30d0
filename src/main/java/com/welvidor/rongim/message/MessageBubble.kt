/*
 * Picks a chat bubble background for a message view and pads the view to fit it. showMessageBubble
 * maps a numeric level and a gender flag to a drawable. The red-packet helpers choose a system or
 * user background for the peer or own side. showChatRoomBubble routes chat-room messages to a
 * member or non-member style. Red packets only get a background, while the level and chat-room
 * bubbles also get padding.
 */
package com.welvidor.rongim.message

import android.view.View

import com.welvidor.rongim.R

import app.core.DensityUtils
import app.core.DisplayUtils

/**
 * Levels up to 1 get no bubble, 2 and 3 share the lv2 art, 4 through 12 each have their own, and
 * anything above 12 uses lv13. For example, channel 3 with isFemale true gives
 * chat_bubble_lv2_female, and channel 40 gives the lv13 pair.
 */
fun showMessageBubble(messageView: View, channel: Int, isFemale: Boolean) {
    // 等级1 没有气泡
    val messageBubble = when (channel) {
        in (Int.MIN_VALUE..1) -> 0
        in (2..3) -> if (isFemale) R.drawable.chat_bubble_lv2_female else R.drawable.chat_bubble_lv2_male
        4 -> if (isFemale) R.drawable.chat_bubble_lv4_female else R.drawable.chat_bubble_lv4_male
        5 -> if (isFemale) R.drawable.chat_bubble_lv5_female else R.drawable.chat_bubble_lv5_male
        6 -> if (isFemale) R.drawable.chat_bubble_lv6_female else R.drawable.chat_bubble_lv6_male
        7 -> if (isFemale) R.drawable.chat_bubble_lv7_female else R.drawable.chat_bubble_lv7_male
        8 -> if (isFemale) R.drawable.chat_bubble_lv8_female else R.drawable.chat_bubble_lv8_male
        9 -> if (isFemale) R.drawable.chat_bubble_lv9_female else R.drawable.chat_bubble_lv9_male
        10 -> if (isFemale) R.drawable.chat_bubble_lv10_female else R.drawable.chat_bubble_lv10_male
        11 -> if (isFemale) R.drawable.chat_bubble_lv11_female else R.drawable.chat_bubble_lv11_male
        12 -> if (isFemale) R.drawable.chat_bubble_lv12_female else R.drawable.chat_bubble_lv12_male
        else -> if (isFemale) R.drawable.chat_bubble_lv13_female else R.drawable.chat_bubble_lv13_male
    }
    // 0 marks the no-bubble case, so for level 1 or below the view's existing background and
    // padding are left as they were.
    if (messageBubble > 0) {
        val padding = DisplayUtils.dpToPx(8)
        messageView.apply {
            setBackgroundResource(messageBubble)
            // Horizontal padding is twice the vertical one, so text sits further from the bubble's
            // sides than from its top and bottom.
            setPadding(padding * 2, padding, padding * 2, padding)
        }
    }
}

fun showRedPacketBubbleBySystem(messageView: View, isPeer: Boolean) {
    val bubble =
        if (isPeer) R.drawable.red_packet_msg_bg_system_peer else R.drawable.red_packet_msg_bg_system_mine
    messageView.setBackgroundResource(bubble)
}

fun showRedPacketBubbleByUser(messageView: View, isPeer: Boolean) {
    val bubble =
        if (isPeer) R.drawable.red_packet_msg_bg_user_peer else R.drawable.red_packet_msg_bg_user_mine
    messageView.setBackgroundResource(bubble)
}

/**
 * isMember picks the drawable set and padding path; isPeer then picks the peer or own variant
 * within it.
 */
fun showChatRoomBubble(messageView: View, isPeer: Boolean, isMember: Boolean) {
    if (isMember) {
        showChatRoomMemberBubble(messageView, isPeer)
    } else {
        showChatRoomNotMemberBubble(messageView, isPeer)
    }
}

fun showChatRoomMemberBubble(messageView: View, isPeer: Boolean) {
    val messageBubble =
        if (isPeer) R.drawable.im_bubble_peer_member else R.drawable.im_bubble_mine_member
    val paddingWidth = DensityUtils.dpToPx(messageView.context, 16f)
    val paddingHeight = DensityUtils.dpToPx(messageView.context, 14f)
    messageView.apply {
        setBackgroundResource(messageBubble)
        setPadding(paddingWidth, paddingHeight, paddingWidth, paddingHeight)
    }
}

fun showChatRoomNotMemberBubble(messageView: View, isPeer: Boolean) {
    val messageBubble =
        if (isPeer) R.drawable.im_bubble_peer_normal else R.drawable.im_bubble_mine_normal
    val paddingWidth = DisplayUtils.dpToPx(16)
    val paddingHeight = DisplayUtils.dpToPx(14)
    messageView.apply {
        setBackgroundResource(messageBubble)
        setPadding(paddingWidth, paddingHeight, paddingWidth, paddingHeight)
    }
}

private fun setBubble(view: View, bubble: Int) {
    val padding = DensityUtils.dpToPx(view.context, 8f)
    view.apply {
        setBackgroundResource(bubble)
        setPadding(padding * 2, padding, padding * 2, padding)
    }
}
