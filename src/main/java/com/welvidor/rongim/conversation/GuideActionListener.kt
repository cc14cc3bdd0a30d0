/*
 * Declares the callbacks through which a conversation's message list hands taps, guide card
 * events, red packets and image loading to the page that owns it. Several methods pass an
 * ImageView along with a url, so the page can draw into or animate the row's own view. The
 * interface holds no state and sets no order of calls.
 */
package com.welvidor.rongim.conversation

import android.widget.ImageView
import com.welvidor.rongim.message.parse.ExtraUserInfo
import com.welvidor.rongim.redpacket.RedPacketInfo

/**
 * What a conversation's message list tells its page: taps on media messages (image, video,
 * voice), the guide card's actions and state, user and key actions of messages, red packets,
 * links to open, and requests to load icons and images.
 */
interface GuideActionListener {
    fun onImageClick(imageUrl: String, width: Int, height: Int, imageView: ImageView)

    fun onVideoClick(url: String)

    fun onAudioClick(audioUrl: String, iconFrame: ImageView, position: Int)

    fun onSenderInfo(senderInfo: ExtraUserInfo)

    fun onUserAction(actionType: Int, key: String, status: Int, rongUId: String)

    fun onKeyAction(key: String, status: Int, rongUId: String)

    fun onMessageKeyEvent(message: String, key: String, status: Int, rongUId: String)

    fun onError(code: Int, message: String)

    fun onKeyEvent(key: String, status: Int, rongUId: String)

    fun onRedPacket(hasResult: Boolean, info: RedPacketInfo, senderInfo: ExtraUserInfo)

    fun onUserStatus(actionType: Int, usn: String, status: Boolean)

    fun loadIcon(url: String, icon: ImageView, index: Int)

    fun loadImage(url: String, width: Int, height: Int, imageView: ImageView)

    fun onGuideShown()

    fun onTimeUpdate(time: Long)

    fun onOpenUrl(url: String)

    fun onGuideClosed()

    fun onCloseClick()

    fun onStateChanged(state: Int)

    fun onGuideFinished()
}
