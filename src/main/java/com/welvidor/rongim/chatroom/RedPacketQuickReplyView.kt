/*
 * A compound view that inflates the red-packet quick-reply layout into itself. `setInfo` paints
 * the container background and loads the sender avatar. `showBackButton` hides the reply button
 * and swaps the back icon; `ChatRoomSideEntriesManager` calls it two seconds after adding the
 * view.
 */
package com.welvidor.rongim.chatroom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.RedPacketQuickReplyBinding
import app.image.ImageLoader
import chatroom.screenStateBgRect
import com.welvidor.rongim.R
import com.welvidor.rongim.redpacket.RedPacketInfo

class RedPacketQuickReplyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passing true attaches the inflated layout as a child of this ConstraintLayout.
     */
    private val binding =
        RedPacketQuickReplyBinding.inflate(LayoutInflater.from(context), this, true)

    fun showBackButton() {
        binding.replyButton.visibility = View.GONE
        binding.backButton.setImageResource(R.drawable.new_back_white)
    }

    fun setInfo(info: RedPacketInfo) {
        // A fresh background from `screenStateBgRect` is set on every call.
        binding.container.background = screenStateBgRect()
        ImageLoader.loadImage(context, binding.senderAvatar, info.senderAvatar)
    }

}
