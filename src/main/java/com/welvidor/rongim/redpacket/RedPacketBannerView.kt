/*
 * Renders one red-packet banner from a message and opens ChatRoomActivity when it is tapped. The
 * text combines the sender's shortened nickname and the amount, both in the highlight colour, with
 * fixed phrases. setInfo may be called again to refill the text.
 */
package com.welvidor.rongim.redpacket

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core2.SystemUtils
import app.databinding.RedPacketBannerBinding
import com.welvidor.ivp.core.util.SpanUtils
import com.welvidor.rongim.chatroom.ChatRoomActivity
import com.welvidor.rongim.conversation.ConversationList

class RedPacketBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Passing true attaches the inflated layout directly as children of this view.
     */
    val binding = RedPacketBannerBinding.inflate(LayoutInflater.from(context), this, true)

    private val highlightColor = Color.parseColor("#FFCC00")

    fun buildInfoText(model: ConversationList.RedPacketMessage): SpanUtils {
        return SpanUtils()
            .append(SystemUtils.shortenNickname(model.userInfo?.nickname ?: "")).setForegroundColor(highlightColor)
            .append("在相亲广场送出")
            .append(" ${model.amount} ").setForegroundColor(highlightColor)
            .append("红包 快来抢吧！")
    }

    fun setInfo(model: ConversationList.RedPacketMessage) {
        binding.infoText.text = buildInfoText(model).create()

        // Replaces any earlier listener, so repeated setInfo calls leave exactly one.
        setOnClickListener {
            ChatRoomActivity.start(context)
        }
    }
}
